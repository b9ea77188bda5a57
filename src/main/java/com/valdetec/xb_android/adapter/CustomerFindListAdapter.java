/*
 * Binds customer records to list rows and lets one row at a time expand to show its hidden detail
 * section. Each row's position is stored on its clickable header view, so the single click handler
 * learns which row was tapped even after the view has been recycled for another position. The
 * expanded row is kept in currentItem, shared by all rows; a click updates it and calls
 * notifyDataSetChanged, and the next getView pass shows the detail part only on that row.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.CustomerInfo;

import java.util.List;

/**
 * 客户查询
 */

public class CustomerFindListAdapter extends BaseAdapter{
    private Context mContext;
    private List<CustomerInfo.ListBean> list;
    /**
     * Layout resource id inflated for each new row, passed in by the caller.
     */
    private int llid = 0;
    /**
     * Position of the expanded row, or -1 when none is expanded; starting at -1 means every row
     * opens collapsed.
     */
    private int currentItem = -1;
    private int tag = 0;

    public CustomerFindListAdapter(Context context, int item, List<CustomerInfo.ListBean> list) {
        this.mContext = context;
        this.llid = item;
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
        ViewHolder holder;
        // With no recycled view, inflate a row and cache its child views in a holder on the view's
        // tag; otherwise reuse that holder.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(llid,null);
            holder.tv_cus_no = (TextView) convertView.findViewById(R.id.tv_cus_no);
            holder.tv_cus_shortname = (TextView) convertView.findViewById(R.id.tv_cus_shortname);
            holder.tv_cus_price = (TextView) convertView.findViewById(R.id.tv_cus_price);
            holder.tv_customer_name = (TextView) convertView.findViewById(R.id.tv_customer_name);
            holder.tv_customer_tel = (TextView) convertView.findViewById(R.id.tv_customer_tel);
            holder.tv_customer_address = (TextView) convertView.findViewById(R.id.tv_customer_address);
            holder.ll_show_view = (LinearLayout) convertView.findViewById(R.id.ll_show_view);
            holder.ll_hide_view = (LinearLayout) convertView.findViewById(R.id.ll_hide_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled header still carries the position of the row it
        // showed before.
        holder.ll_show_view.setTag(position);
        holder.tv_cus_no.setText(list.get(position).getCus_no());
        holder.tv_cus_shortname.setText(list.get(position).getCus_shortname());
        // String concatenation turns the price into text whatever its type.
        holder.tv_cus_price.setText(""+ list.get(position).getCus_price());
        holder.tv_customer_name.setText(list.get(position).getCus_leader());
        holder.tv_customer_tel.setText(list.get(position).getCus_mobile());
        holder.tv_customer_address.setText(list.get(position).getCus_address());

        if(currentItem == position){//点中的item显示下面的内容
            holder.ll_hide_view.setVisibility(View.VISIBLE);
        } else{//没有点中的item隐藏下面的内容
            holder.ll_hide_view.setVisibility(View.GONE);
        }

        holder.ll_show_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tag = (int)v.getTag();
                // Clicking the open row closes it; clicking another, e.g. row 3 while row 1 is
                // open, makes row 3 the only open one.
                if(tag == currentItem){
                    currentItem = -1;
                } else {
                    currentItem = tag;
                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView tv_cus_no;
        TextView tv_cus_shortname;
        TextView tv_cus_price;
        TextView tv_customer_name;
        TextView tv_customer_tel;
        TextView tv_customer_address;
        LinearLayout ll_show_view;
        LinearLayout ll_hide_view;
    }
}
