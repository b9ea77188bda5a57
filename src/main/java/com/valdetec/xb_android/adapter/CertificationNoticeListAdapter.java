/*
 * Shows certification notices with a result label chosen by auth type, customer fields, a check
 * time and a read marker. Tapping the marker of a notice whose read value is 0 reports its
 * position to CertificationNoticeCallback, which is left to update the list; other notices get no
 * listener.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.CertificationNoticeInfo;
import com.valdetec.xb_android.module.CertificationNoticeCallback;

import java.util.List;

/**
 * 认证通知
 */

public class CertificationNoticeListAdapter extends BaseAdapter {

    private Context context;
    private List<CertificationNoticeInfo.ExceptioninfosBean> list;
    private int llid = 0;

    private CertificationNoticeCallback callback;

    public CertificationNoticeListAdapter(Context context, int id, List<CertificationNoticeInfo.ExceptioninfosBean> list, CertificationNoticeCallback callback) {
        this.context = context;
        this.list = list;
        this.llid = id;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Past the end this returns null instead of throwing: with 3 items, position 3 gives null.
        return (position + 1) <= list.size() ? list.get(position) : null;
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
            convertView = LayoutInflater.from(context).inflate(llid, null);
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);
            holder.tv_read = (TextView) convertView.findViewById(R.id.tv_read);
            holder.tv_cus_name = (TextView) convertView.findViewById(R.id.tv_cus_name);
            holder.tv_cus_no = (TextView) convertView.findViewById(R.id.tv_cus_no);
            holder.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
            holder.ll_reason = (LinearLayout) convertView.findViewById(R.id.ll_reason);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only type 0 shows the reason row. Types 1 to 3 hide it and set their own labels, and any
        // other value leaves the label and the reason row as the recycled view had them.
        int status = list.get(position).getAuthType();

        if (status == 0) {
            holder.ll_reason.setVisibility(View.VISIBLE);
            holder.tv_result.setText("【已驳回】");
        } else if (status == 1) {
            holder.ll_reason.setVisibility(View.GONE);
            holder.tv_result.setText("【审核通过】");
        } else if (status == 2) {
            holder.ll_reason.setVisibility(View.GONE);
            holder.tv_result.setText("【已提交】");
        } else if (status == 3) {
            holder.ll_reason.setVisibility(View.GONE);
            holder.tv_result.setText("【未审核】");
        }

        // tv_read shows the check time and also carries the read icon and the click listener.
        holder.tv_read.setText(list.get(position).getCheck_time());
        holder.tv_cus_name.setText(list.get(position).getCus_shortname());
        holder.tv_cus_no.setText(list.get(position).getCus_no());
        holder.tv_reason.setText(list.get(position).getReason());

        int read = list.get(position).getRead();
        if (read == 0) {
            // The icon is placed on the right side of the text.
            holder.tv_read.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_read), null);
            holder.tv_read.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured at each bind, so the callback gets the row that was
                    // tapped, not one from an earlier bind.
                    callback.onRead(position);
                }
            });
        } else {
            holder.tv_read.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_unread), null);
            // a recycled row must not keep the listener of an earlier notice
            holder.tv_read.setOnClickListener(null);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tv_read, tv_result, tv_cus_name, tv_cus_no, tv_reason;
        LinearLayout ll_reason;
    }
}
