/*
 * Backs a spinner with the bank names, using the platform's simple spinner layouts.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valdetec.xb_android.entity.BankInfo;

import java.util.List;

/**
 * 银行下拉列表：第 i 行是第 i 个银行
 */
public class BankListAdapter extends ArrayAdapter<String> {

    public BankListAdapter(Context context, List<BankInfo.ModelBean> list) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Names are added in list order, so spinner position i matches bank i in the list passed
        // in.
        for (BankInfo.ModelBean bean : list) {
            add(bean.getName());
        }
    }
}
