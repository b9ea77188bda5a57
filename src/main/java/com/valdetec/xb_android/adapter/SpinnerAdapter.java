/*
 * Backs a spinner with a fixed array of strings, using the platform's simple spinner layouts for
 * the closed and open states.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 文字下拉列表
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, String[] items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
