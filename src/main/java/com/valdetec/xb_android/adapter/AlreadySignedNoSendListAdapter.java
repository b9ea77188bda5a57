/*
 * Shows one row per dispatched-but-unsigned waybill: bill code, destination, scan time and scan
 * user. RowAdapter handles inflating and recycling, and this class only fills the four text
 * fields.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.View;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.AlreadySignedNoSendInfo;

import java.util.List;

/**
 * 有派无签：运单号、目的地、派件时间、派件人
 */
public class AlreadySignedNoSendListAdapter extends RowAdapter<AlreadySignedNoSendInfo.ModelBean> {

    public AlreadySignedNoSendListAdapter(Context context, int layoutId, List<AlreadySignedNoSendInfo.ModelBean> list) {
        super(context, layoutId, list);
    }

    @Override
    void bind(View row, AlreadySignedNoSendInfo.ModelBean item) {
        // show runs each value through String.valueOf, so a null field appears as the text "null".
        show(row, R.id.tv_billcode, item.getBillcode());
        show(row, R.id.tv_des_name, item.getDes_name());
        show(row, R.id.tv_scanDate, item.getScan_time());
        show(row, R.id.tv_user, item.getScan_user());
    }
}
