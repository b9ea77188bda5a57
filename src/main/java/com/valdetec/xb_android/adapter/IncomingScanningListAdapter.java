/*
 * Shows scanned bill codes newest first: the list is stored in scan order and getView reads it
 * backwards. The mutator methods change the shared list in place and then notify, so the list
 * given to the constructor, the one returned by getDatas and the one the view reads are the same
 * object.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.IncomingScanningInfo;

import java.util.List;

public class IncomingScanningListAdapter extends BaseAdapter {

    private List<IncomingScanningInfo> list;
    private Context context;
    /**
     * Holds getCount() for the current getView call.
     */
    private int listSize = 0;

    public IncomingScanningListAdapter(Context context,List<IncomingScanningInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 更新所有数据
     *
     * @param newList
     */
    public void setDatas(List<IncomingScanningInfo> newList) {
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * 添加一条
     *
     * @param IncomingScanningInfo
     */
    public void addData(IncomingScanningInfo IncomingScanningInfo) {
        list.add(IncomingScanningInfo);
        notifyDataSetChanged();
    }

    /**
     * 移除一条记录
     *
     * @param IncomingScanningInfo
     */
    public void remove(IncomingScanningInfo IncomingScanningInfo) {
        list.remove(IncomingScanningInfo);
        notifyDataSetChanged();
    }

    /**
     * 清空所有的记录
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<IncomingScanningInfo> getDatas() {
        return list;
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
        listSize = getCount();
        // Reverse mapping: with 5 items, position 0 reads index 4 and position 4 reads index 0.
        // getItem indexes the list directly, so the item drawn at position p is getItem(size - 1 -
        // p).
        IncomingScanningInfo info = list.get(listSize - position - 1);
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_incoming_scanning, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The shown number is the scan's 1-based place in scan order, e.g. 5 for position 0 of 5
        // items.
        holder.tv_number.setText("" + (listSize - position));
        holder.tv_billCode.setText("" + info.getBillCode());
        // The view id becomes the list index of the bound item, so that index can be read back
        // from the view.
        convertView.setId(listSize - (position + 1));

        return convertView;
    }

    private class ViewHolder {
        TextView tv_number;
        TextView tv_billCode;
        TextView tv_delete;

        public ViewHolder(View view) {
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_billCode = (TextView) view.findViewById(R.id.tv_billCode);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            view.setTag(this);
        }
    }
}
