/*
 * Picks a date range in two steps and writes each date into its own EditText as yyyy-MM-dd. The
 * end picker is created only inside the begin picker's callback, so cancelling the first dialog
 * means the end field is never touched.
 */
package com.valdetec.xb_android.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

/**
 * 选择起止日期：先选开始，再选结束，分别填入两个输入框
 */
public class DoubleDatePickDialogUtil {

    private final Activity activity;

    public DoubleDatePickDialogUtil(Activity activity) {
        this.activity = activity;
    }

    public void dateTimePicKDialog(final EditText begin, final EditText end) {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog beginDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                begin.setText(DatePickDialogUtil.format(year, month, dayOfMonth));
                // Opens on the just-chosen start date rather than today, so the end selection
                // starts from the beginning of the range.
                DatePickerDialog endDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        end.setText(DatePickDialogUtil.format(year, month, dayOfMonth));
                    }
                }, year, month, dayOfMonth);
                endDialog.setTitle("结束日期");
                endDialog.show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        beginDialog.setTitle("开始日期");
        beginDialog.show();
    }
}
