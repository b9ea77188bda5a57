package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.BranchesInfo;

import java.util.List;

/**
 * 目的地（网点）：编号与名称
 */
public class DestinationListAdapter extends BaseAdapter {

    private Context mContext;
    private int layoutId;
    private List<BranchesInfo.RowsBean> list;

    public DestinationListAdapter(Context context, int layoutId, List<BranchesInfo.RowsBean> list) {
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
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(String.valueOf(list.get(position).getDes_no()));
        ((TextView) convertView.findViewById(R.id.tv_des_name)).setText(list.get(position).getDes_name());
        return convertView;
    }
}
