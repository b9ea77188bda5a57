/*
 * Shows a date picker opened on today and hands the chosen day to the callback as a yyyy-MM-dd
 * string. DoubleDatePickDialogUtil uses the same format helper.
 */
package com.valdetec.xb_android.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.valdetec.xb_android.module.DialogCallback;

import java.util.Calendar;

/**
 * 日期选择，结果为 yyyy-MM-dd
 */
public class DatePickDialogUtil {

    private final Activity activity;
    private final DialogCallback callback;

    public DatePickDialogUtil(Activity activity, DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void dateTimePicKDialog() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                callback.onClick(format(year, month, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    static String format(int year, int month, int day) {
        // DatePicker months start at 0, hence the +1: month index 0 with day 7 gives the text
        // -01-07 after the year.
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }
}
