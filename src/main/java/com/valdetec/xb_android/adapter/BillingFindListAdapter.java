/*
 * Lists billing summaries per customer. Tapping a row's top part expands its hidden part and
 * collapses any other row, and the detail button passes its view to a ListItemCallback.
 * currentItem holds the one expanded position and is shared by getView and the click handlers;
 * each tap changes it and redraws the whole list.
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
import com.valdetec.xb_android.entity.BillingInfo;
import com.valdetec.xb_android.module.ListItemCallback;

import java.util.List;

/**
 * 账单查询列表
 */

public class BillingFindListAdapter extends BaseAdapter {
    private int llid = 0;
    /**
     * Position of the expanded row, or -1 when no row is open.
     */
    private int currentItem = -1;
    /**
     * Scratch value for the tapped position, used only inside the click handler.
     */
    private int tag;
    private Context mContext;
    private List<BillingInfo.ListBean> list;
    private ListItemCallback callback;


    public BillingFindListAdapter(Context mContext, int llid, List<BillingInfo.ListBean> list, ListItemCallback callback) {
        this.mContext = mContext;
        this.llid = llid;
        this.list = list;
        this.callback = callback;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(llid, null);
            holder.tv_cus_name = (TextView) convertView.findViewById(R.id.tv_cus_name);
            holder.tv_yfzj = (TextView) convertView.findViewById(R.id.tv_yfzj);
            holder.tv_fjfzj = (TextView) convertView.findViewById(R.id.tv_fjfzj);
            holder.tv_qkzj = (TextView) convertView.findViewById(R.id.tv_qkzj);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            holder.ll_show_view = (LinearLayout) convertView.findViewById(R.id.ll_show_view);
            holder.ll_hide_view = (LinearLayout) convertView.findViewById(R.id.ll_hide_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Setting the position again on each bind lets a recycled row report the item it now
        // shows.
        holder.ll_show_view.setTag(position);
        holder.tv_cus_name.setText(list.get(position).getCus_name());
        holder.tv_yfzj.setText(list.get(position).getYfzj() + "");
        holder.tv_fjfzj.setText(list.get(position).getFjfzj() + "");
        holder.tv_qkzj.setText(list.get(position).getQkzj() + "");
        // The callback receives the view itself, so it reads the position from this tag.
        holder.tv_detail.setTag(position);
        holder.tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.detailClick(view);
            }
        });

        if (currentItem == position) {
            holder.ll_hide_view.setVisibility(View.VISIBLE);
        } else {
            holder.ll_hide_view.setVisibility(View.GONE);
        }

        holder.ll_show_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the open row closes it, and tapping another row opens that one. With row
                // 2 open, tapping row 2 gives -1, and tapping row 4 gives 4, which collapses row 2
                // on the redraw.
                tag = (int) view.getTag();
                if (tag == currentItem) {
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
        TextView tv_cus_name, tv_yfzj, tv_fjfzj, tv_qkzj, tv_detail;
        LinearLayout ll_show_view, ll_hide_view;
    }
}
