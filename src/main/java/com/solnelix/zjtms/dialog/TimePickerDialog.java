package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.wxbaselibrary.util.ScreenUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.ScrollerPickerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Bottom sheet for picking a date on year, month and day wheels; getTime gives "yyyy-MM-dd".
 * Its view is built in code: a bar with tv_cancle (dismisses) and tv_enter (the caller's
 * confirm), then the wheels. Each show starts at today.
 */
public class TimePickerDialog {

    Context context;
    LinearLayout view;
    Dialog dialog;

    ScrollerPickerView pickerYear, pickerMonth, pickerDay;
    TextView tvCancle;

    ArrayList<String> yearList = new ArrayList<>();
    ArrayList<String> monthList = new ArrayList<>();
    ArrayList<String> dayList = new ArrayList<>();

    public TimePickerDialog(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        view.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        tvCancle = barText(context, R.id.tv_cancle, "取消", R.color.colorTextLight, density);
        bar.addView(tvCancle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTitle = barText(context, View.NO_ID, "选择日期", R.color.colorText, density);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView tvEnter = barText(context, R.id.tv_enter, "确定", R.color.colorPrimary, density);
        bar.addView(tvEnter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.colorDivider));
        view.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        view.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pickerYear = new ScrollerPickerView(context);
        pickerMonth = new ScrollerPickerView(context);
        pickerDay = new ScrollerPickerView(context);
        wheels.addView(pickerYear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(pickerMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(pickerDay, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        // From last year to ten years ahead.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int y = thisYear - 1; y <= thisYear + 10; y++) {
            yearList.add(y + "");
        }
        for (int m = 1; m <= 12; m++) {
            monthList.add(two(m));
        }
        pickerYear.setData(yearList);
        pickerMonth.setData(monthList);
        fillDays();

        ScrollerPickerView.OnSelectListener daysListener = new ScrollerPickerView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // The day list follows the length of the chosen month; the day is kept if it fits.
                int day = pickerDay.getSelected();
                fillDays();
                pickerDay.setDefault(Math.min(day, dayList.size() - 1));
            }

            @Override
            public void selecting(int id, String text) {
            }
        };
        pickerYear.setOnSelectListener(daysListener);
        pickerMonth.setOnSelectListener(daysListener);
    }

    private static TextView barText(Context context, int id, String text, int color, float density) {
        TextView tv = new TextView(context);
        if (id != View.NO_ID) {
            tv.setId(id);
        }
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(color));
        tv.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return tv;
    }

    private static String two(int v) {
        return v < 10 ? "0" + v : "" + v;
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(pickerYear.getSelectedText()), pickerMonth.getSelected(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int d = 1; d <= days; d++) {
            dayList.add(two(d));
        }
        pickerDay.setData(dayList);
    }

    public Dialog showDialog() {
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.setContentView(view);
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.show();
        }
        setToday();
        return dialog;
    }

    private void setToday() {
        Calendar c = Calendar.getInstance();
        pickerYear.setDefault(yearList.indexOf(c.get(Calendar.YEAR) + ""));
        pickerMonth.setDefault(c.get(Calendar.MONTH));
        fillDays();
        pickerDay.setDefault(c.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public String getTime() {
        return pickerYear.getSelectedText() + "-" + pickerMonth.getSelectedText() + "-" + pickerDay.getSelectedText();
    }
}
