package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.AlreadySignedNoSendInfo;

import java.util.List;

/**
 * 有派无签：运单号、派件时间、派件人
 */
public class AlreadySignedNoSendListAdapter extends BaseAdapter {

    private Context mContext;
    private int layoutId;
    private List<AlreadySignedNoSendInfo.ModelBean> list;

    public AlreadySignedNoSendListAdapter(Context context, int layoutId, List<AlreadySignedNoSendInfo.ModelBean> list) {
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
        AlreadySignedNoSendInfo.ModelBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_billcode)).setText(bean.getBillcode());
        ((TextView) convertView.findViewById(R.id.tv_des_name)).setText(bean.getDes_name());
        ((TextView) convertView.findViewById(R.id.tv_scanDate)).setText(bean.getScan_time());
        ((TextView) convertView.findViewById(R.id.tv_user)).setText(bean.getScan_user());
        return convertView;
    }
}
