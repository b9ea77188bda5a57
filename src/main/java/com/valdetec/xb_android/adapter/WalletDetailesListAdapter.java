/*
 * Shows wallet entries as a type label, amount, remark and time, using RowAdapter for inflation
 * and recycling.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.View;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.WalletDetailesInfo;

import java.util.List;

/**
 * 钱包明细：类别、金额、说明、时间
 */
public class WalletDetailesListAdapter extends RowAdapter<WalletDetailesInfo.ListBean> {

    /**
     * Labels indexed by the entry's type code.
     */
    private static final String[] TYPES = {"全部", "收入", "提现", "派件", "收件"};

    public WalletDetailesListAdapter(Context context, int layoutId, List<WalletDetailesInfo.ListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    void bind(View row, WalletDetailesInfo.ListBean item) {
        int type = item.getType();
        // Codes outside 0..4 get an empty title. For example, type 2 shows TYPES[2], while 5 or -1
        // show "".
        show(row, R.id.tv_title, type >= 0 && type < TYPES.length ? TYPES[type] : "");
        // The amount goes through String.valueOf, so numbers become plain text.
        show(row, R.id.tv_cost, item.getMoney());
        show(row, R.id.tv_remark, item.getRemark());
        show(row, R.id.tv_time, item.getTime());
    }
}
