/*
 * Shows each scan record row as bill code, scan time, destination and scan user, using RowAdapter
 * for inflation and recycling.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.View;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.ScanRecordInfo;

import java.util.List;

/**
 * 扫描记录：运单号、扫描时间、目的地、扫描人
 */
public class ScanRecordAdapter extends RowAdapter<ScanRecordInfo.ModelBean> {

    public ScanRecordAdapter(Context context, int layoutId, List<ScanRecordInfo.ModelBean> list) {
        super(context, layoutId, list);
    }

    @Override
    void bind(View row, ScanRecordInfo.ModelBean item) {
        // Each value goes through String.valueOf, so a null field shows as "null".
        show(row, R.id.tv_billcode, item.getBillcode());
        show(row, R.id.tv_scanDate, item.getScan_time());
        show(row, R.id.tv_des_name, item.getDes_name());
        show(row, R.id.tv_user, item.getScan_user());
    }
}
