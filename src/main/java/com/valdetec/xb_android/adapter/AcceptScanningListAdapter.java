/*
 * Lists scanned bills newest first, numbers the rows down from the item count, and highlights the
 * row whose bill code matches errorOrder. The adapter keeps and edits the list it was given, and
 * each change method refreshes the view. findPosition returns an index into that list, not a row
 * position. The third column shows the fixed deleteText when one is given; otherwise it shows
 * whether the item has a file URL.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.utils.StringUtils;

import java.util.List;

public class AcceptScanningListAdapter extends BaseAdapter {

    private Context context;
    private List<AcceptScanningInfo> list;

    /**
     * Item count cached for the current getView call.
     */
    private int listSize = 0;
    private String errorOrder = "";
    private String deleteText = "";

    /**
     * @param deleteText 在tv_delete显示的关键字
     */
    public AcceptScanningListAdapter(Context context, List<AcceptScanningInfo> list, String deleteText) {
        this.context = context;
        this.list = list;
        this.deleteText = deleteText;
    }

    public void setDatas(List<AcceptScanningInfo> newDatas) {
        // Clears and refills the list from the constructor in place, so the caller's reference
        // also sees the new items.
        this.list.clear();
        this.list.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void addData(AcceptScanningInfo info) {
        this.list.add(info);
        notifyDataSetChanged();
    }

    public void remove(AcceptScanningInfo info) {
        // Removes the first element equal to info.
        this.list.remove(info);
        notifyDataSetChanged();
    }

    public void clear() {
        this.list.clear();
        // Dropping errorOrder here keeps a later list from inheriting the highlight.
        this.errorOrder = "";
        notifyDataSetChanged();
    }

    public List<AcceptScanningInfo> getDatas() {
        return list;
    }

    public int findPosition(String orederNo) {
        // Stays -1 when no bill code matches; the first match wins.
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBillCode().equals(orederNo)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setErrorOrder(String orederNo) {
        this.errorOrder = orederNo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        listSize = getCount();
        // Rows run in reverse: with 3 items, row 0 shows list[2] numbered 3, and row 2 shows
        // list[0] numbered 1.
        AcceptScanningInfo bean = list.get(listSize - position - 1);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_incoming_scanning, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (bean.getBillCode().equals(errorOrder)) {
            convertView.setBackgroundResource(R.color.home_Articles);
        } else {
            // Resetting the background keeps a recycled row from showing an earlier highlight.
            convertView.setBackgroundResource(0);
        }

        viewHolder.tv_number.setText(listSize - position + "" );
        viewHolder.tv_billCode.setText(bean.getBillCode() + "");

        if (!StringUtils.isEmpty(deleteText)) {
            viewHolder.tv_delete.setText(deleteText);
        } else {
            viewHolder.tv_delete.setText(StringUtils.isEmpty(bean.getFileUrl()) ? "否" : "是");
        }
        // The id is the item's index in the list, the same index findPosition returns.
        convertView.setId(list.size() - (position + 1));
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
            // The holder tags its own view, so getView can get it back from convertView.
            view.setTag(this);
        }
    }

}
