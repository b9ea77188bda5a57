package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.ArticlesInfo;

import java.util.List;

/**
 * 公告列表：标题与时间
 */
public class ArticlesListAdapter extends BaseAdapter {

    private Context mContext;
    private int layoutId;
    private List<ArticlesInfo.ListBean> list;

    public ArticlesListAdapter(Context context, int layoutId, List<ArticlesInfo.ListBean> list) {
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
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(list.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(list.get(position).getTime());
        return convertView;
    }
}
