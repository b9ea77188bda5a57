/*
 * Keeps a list of scanned waybill entries and shows it newest first, numbering rows from the count
 * down to 1. A bill code set through setErrorOrder highlights the matching row. The adapter works
 * on the list object passed to its constructor, and each mutator changes that list and refreshes
 * the view.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.SendScanningInfo;

import java.util.List;

/**
 * @Function: 配送件数/运单
 */

public class SendScanningListAdapter extends BaseAdapter {

    private List<SendScanningInfo> list;
    private Context context;
    private String errorOrder = "";
    private int listSize = 0;

    public SendScanningListAdapter(Context context, List<SendScanningInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setDatas(List<SendScanningInfo> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(SendScanningInfo data) {
        list.add(data);
        notifyDataSetChanged();
    }

    public void remove(SendScanningInfo data) {
        list.remove(data);
        notifyDataSetChanged();
    }

    public List<SendScanningInfo> getDatas() {
        return list;
    }

    /**
     * Returns the index in the stored list, not the displayed row, of the first entry whose bill
     * code equals data, or -1 if none does.
     */
    public int findPosition(String data) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBillcode().equals(data)) {
                return i;
            }
        }
        return -1;
    }

    public void setErrorOrder(String data) {
        this.errorOrder = data;
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        errorOrder = "";
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        listSize = getCount();
        // Rows are reversed: with 3 entries, row 0 shows list index 2 and is numbered 3, and row 2
        // shows index 0 and is numbered 1.
        SendScanningInfo data = list.get(listSize - i - 1);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_incoming_scanning, null);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (data.getBillcode().equals(errorOrder)) {
            view.setBackgroundResource(R.color.home_Articles);
        } else {
            // Resource 0 clears the highlight, which a recycled view may still carry from another
            // bill code.
            view.setBackgroundResource(0);
        }

        // The "" prefix makes the count a String; setText with a bare int would look it up as a
        // resource id.
        viewHolder.tv_number.setText("" + (listSize - i));
        viewHolder.tv_billCode.setText("" + data.getBillcode());

        // The view id is set to the list index of the shown entry, listSize - i - 1, so a handler
        // can map a clicked row back to the stored list.
        view.setId(listSize - (i + 1));

        return view;
    }

    public class ViewHolder {

        public ViewHolder(View view) {
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_billCode = (TextView) view.findViewById(R.id.tv_billCode);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            view.setTag(this);
        }

        TextView tv_number, tv_billCode, tv_delete;

    }
}
