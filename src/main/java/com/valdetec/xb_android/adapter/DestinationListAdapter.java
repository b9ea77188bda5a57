/*
 * Shows each branch destination as its number and name, using RowAdapter for inflation and
 * recycling.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.View;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.BranchesInfo;

import java.util.List;

/**
 * 目的地（网点）：编号与名称
 */
public class DestinationListAdapter extends RowAdapter<BranchesInfo.RowsBean> {

    public DestinationListAdapter(Context context, int layoutId, List<BranchesInfo.RowsBean> list) {
        super(context, layoutId, list);
    }

    @Override
    void bind(View row, BranchesInfo.RowsBean item) {
        // Both values go through String.valueOf, so a null field shows as "null".
        show(row, R.id.tv_number, item.getDes_no());
        show(row, R.id.tv_des_name, item.getDes_name());
    }
}
