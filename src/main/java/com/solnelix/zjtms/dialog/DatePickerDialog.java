/*
 * Shows three scroll pickers for year, month and day in a bottom dialog and returns the chosen
 * date as a "yyyy-MM-dd" string. The constructor fills the year, month and day lists. It also
 * links the pickers so that changing the year or month rebuilds the day list with the right number
 * of days. Every showDialog call moves the pickers to today through setNowTime and setTime, which
 * also resize the day list for that month. The three lists are shared state: the pickers display
 * them, and the listeners and setTime look up indices in them.
 */
package com.solnelix.zjtms.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnelix.wxbaselibrary.util.ScreenUtils;
import com.solnelix.zjtms.R;
import com.solnelix.zjtms.view.ScrollerPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerDialog {

    Context context;
    LayoutInflater inflater;
    View view;
    Dialog dialog;
    Window window;


    WindowManager.LayoutParams layoutParams;
    TextView textView;
    ScrollerPickerView pickerYear,pickerMonth,pickerDay;

    /**
     * Zero-padded text lists; dayList is rebuilt by resetDays whenever the year or month changes.
     */
    ArrayList<String> yearList = new ArrayList<>();
    ArrayList<String> monthList = new ArrayList<>();
    ArrayList<String> dayList = new ArrayList<>();

    public DatePickerDialog(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.view = inflater.inflate(R.layout.layout_dialog_choose_date, null);
        textView = (TextView) view.findViewById(R.id.tv_cancle);
        pickerYear = (ScrollerPickerView)view.findViewById(R.id.picker_year);
        pickerMonth = (ScrollerPickerView)view.findViewById(R.id.picker_month);
        pickerDay = (ScrollerPickerView)view.findViewById(R.id.picker_day);
        // One pass fills all three lists: 31 years from 2017 to 2047, months "01" to "12" and days
        // "01" to "31"; e.g. i = 11 adds "2027", "11" and "11".
        for (int i=1;i<32;i++){
            yearList.add(i+2016+"");
            if (i>0 && i<10){
                monthList.add("0"+i);
                dayList.add("0"+i);
            }else{
                if (i<13){
                    monthList.add(i+"");
                }
                if (i<32){
                    dayList.add(i+"");
                }
            }
        }
        pickerYear.setData(yearList);
        pickerMonth.setData(monthList);
        pickerDay.setData(dayList);
        pickerYear.setOnSelectListener(new ScrollerPickerView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // A new year jumps the month back to its first entry, so the days are rebuilt for
                // month 1, giving 31 entries.
                pickerMonth.setDefault(0);//选择年份后，月份恢复到第一个
                resetDays(Integer.parseInt(yearList.get(pickerYear.getSelected())), 1);
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
        pickerMonth.setOnSelectListener(new ScrollerPickerView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // id is used as the zero-based month index, hence id + 1; resetDays also returns
                // the day picker to its first entry.
                resetDays(Integer.parseInt(yearList.get(pickerYear.getSelected())), id + 1);//选择月份后，天恢复到第一个
            }

            @Override
            public void selecting(int id, String text) {
            }
        });
    }

    public Dialog showDialog() {
        if (dialog == null) {
            AlertDialog.Builder buidler = new AlertDialog.Builder(context, R.style.bottomDialogStyle);
            dialog = buidler.create();
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.setContentView(view);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }else{
            dialog.show();
        }
        // Runs on every show, so reopening drops the previous pick and starts again at today's
        // date.
        setNowTime();
        return dialog;
    }

    /**
     * Calendar months are zero-based, so passing the one-based month with day 0 lands on the last
     * day of that month; e.g. year 2024 and month 2 set March 0, which rolls back to 29 February
     * and returns 29.
     */
    private int getDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month,0);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    private void resetDays(int year, int month) {
        int days = getDays(year, month);
        dayList.clear();
        // Builds the day strings from "01" up to the day count, padding only when i < 9; e.g.
        // April gives 30 entries ending in "30".
        for (int i=0;i<days;i++){
            dayList.add(i<9 ? "0"+(i+1) : (i+1)+"");
        }
        pickerDay.setData(dayList);
        pickerDay.setDefault(0);
    }

    /**
     * Reads the current date, zero-pads month and day to match the list entries, and hands year,
     * month and day to setTime.
     */
    public void setNowTime() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int mMonth = c.get(Calendar.MONTH)+1;
        String month=mMonth+"";
        if (mMonth<=9){
            month="0"+month;
        }
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        String day=mDay+"";
        if (mDay<=9){
            day="0"+day;
        }
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        String hour=(mHour<10)?("0"+mHour):(mHour+"");
        int mMinute = c.get(Calendar.MINUTE);
        String minute=(mMinute<10)?("0"+mMinute):(mMinute+"");
        setTime(c.get(Calendar.YEAR)+"",month, day
        );
    }

    /**
     * Arguments must match the list text exactly, e.g. "03" and not "3"; a value that is not found
     * leaves that picker as it was. Days are rebuilt between the month and day lookups, so a day
     * such as "31" is found only when the chosen month has it.
     */
    public void setTime(String year, String month, String day) {
        for (int i=0;i<yearList.size();i++){
            if (yearList.get(i).equals(year)){
                pickerYear.setDefault(i);
            }
        }
        for (int i=0;i<monthList.size();i++){
            if (monthList.get(i).equals(month)){
                pickerMonth.setDefault(i);
            }
        }
        resetDays(Integer.parseInt(yearList.get(pickerYear.getSelected())), pickerMonth.getSelected() + 1);
        for (int i=0;i<dayList.size();i++){
            if (dayList.get(i).equals(day)){
                pickerDay.setDefault(i);
            }
        }
    }

    /**
     * Joins the three selected texts with dashes, e.g. "2024-03-09".
     */
    public String getTime(){
        return pickerYear.getSelectedText()+"-"+pickerMonth.getSelectedText()+"-"+pickerDay.getSelectedText();
    }


}
