package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.WalletDetailesInfo;

import java.util.List;

/**
 * 钱包明细：类别、金额、说明、时间
 */
public class WalletDetailesListAdapter extends BaseAdapter {

    private static final String[] TYPES = {"全部", "收入", "提现", "收件", "派件"};
    private Context mContext;
    private int layoutId;
    private List<WalletDetailesInfo.ListBean> list;

    public WalletDetailesListAdapter(Context context, int layoutId, List<WalletDetailesInfo.ListBean> list) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        WalletDetailesInfo.ListBean bean = list.get(position);
        int type = bean.getType();
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(type >= 0 && type < TYPES.length ? TYPES[type] : "");
        ((TextView) convertView.findViewById(R.id.tv_cost)).setText(bean.getMoney());
        ((TextView) convertView.findViewById(R.id.tv_remark)).setText(bean.getRemark());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getTime());
        return convertView;
    }
}
