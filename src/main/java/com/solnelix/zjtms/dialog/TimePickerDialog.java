package com.solnelix.zjtms.dialog;

import android.content.Context;

import com.solnelix.zjtms.view.ScrollerPickerView;

import java.util.Calendar;

/**
 * DatePickerDialog (same sheet, showDialog and getTime "yyyy-MM-dd") with its own wheels: years
 * from last year to ten years ahead, and a day list that follows the chosen year and month,
 * keeping the day where it still fits. Each show starts at today.
 */
public class TimePickerDialog extends DatePickerDialog {

    public TimePickerDialog(Context context) {
        super(context);
        yearList.clear();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = thisYear - 1; y <= thisYear + 10; y++) {
            yearList.add(y + "");
        }
        pickerYear.setData(yearList);

        ScrollerPickerView.OnSelectListener daysListener = new ScrollerPickerView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // setData keeps the day, or the month's last day where it no longer fits.
                fillDays();
            }

            @Override
            public void selecting(int id, String text) {
            }
        };
        pickerYear.setOnSelectListener(daysListener);
        pickerMonth.setOnSelectListener(daysListener);
    }

    /** Called by showDialog on every show. */
    @Override
    public void setNowTime() {
        Calendar c = Calendar.getInstance();
        pickerYear.setDefault(yearList.indexOf(c.get(Calendar.YEAR) + ""));
        pickerMonth.setDefault(c.get(Calendar.MONTH));
        fillDays();
        pickerDay.setDefault(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(pickerYear.getSelectedText()), pickerMonth.getSelected(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int d = 1; d <= days; d++) {
            dayList.add(d < 10 ? "0" + d : "" + d);
        }
        pickerDay.setData(dayList);
    }
}
