/*
 * Binds tracking scan records (site, date, memo) to timeline rows. Row 0 gets the start style with
 * the focus marker image and every later row a non-start style with the normal marker, so the
 * first entry of the list is the highlighted one. The row layout id and the list come from the
 * caller, and each inflated row caches its child views in a holder on its tag.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.ExpressInfo;
import com.valdetec.xb_android.view.TimerLineMarker;

import java.util.List;

/**
 * 轨迹查询
 */

public class ExpressInfoListAdapter extends BaseAdapter{
    private Context mContext;
    private List<ExpressInfo.DataBean.ScanListBean> list;
    private TimerLineMarker marker;
    private int llid = 0;

    private Drawable drawable_active;
    private Drawable drawable_notactive;
    /**
     * The list is kept by reference, so changes the caller makes to it appear only after the
     * adapter is notified.
     */
    public ExpressInfoListAdapter(Context context, int item, List<ExpressInfo.DataBean.ScanListBean> list) {
        this.mContext = context;
        this.llid = item;
        this.list = list;
        drawable_active = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
        drawable_notactive = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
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
        // Child views are looked up only for a newly inflated row; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(llid,null);
            holder.timerLineMarker = (TimerLineMarker) convertView.findViewById(R.id.timerlinemarker);
            holder.tv_uploadSiteName = (TextView) convertView.findViewById(R.id.tv_uploadSiteName);
            holder.tv_scanDate = (TextView) convertView.findViewById(R.id.tv_scanDate);
            holder.tv_memo = (TextView) convertView.findViewById(R.id.tv_memo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_uploadSiteName.setText(list.get(position).getUploadSiteName());
        holder.tv_scanDate.setText(list.get(position).getScanDate());
        holder.tv_memo.setText(list.get(position).getMemo());
        // Style and marker are set in both branches, so a recycled row that once showed row 0 is
        // reset when reused for a later row, and the reverse.
        if (position == 0){
            holder.timerLineMarker.setStyle(TimerLineMarker.MarkerStyle.START_STYLE);
            holder.timerLineMarker.setMarker(R.mipmap.node_fcous);
        }else{
            holder.timerLineMarker.setStyle(TimerLineMarker.MarkerStyle.END_STYLE);
            holder.timerLineMarker.setStyle(TimerLineMarker.MarkerStyle.CENTER_STYLE);
            holder.timerLineMarker.setMarker(R.mipmap.node_normal);
        }
        return convertView;
    }

    public class ViewHolder {
        TimerLineMarker timerLineMarker;
        TextView tv_uploadSiteName;
        TextView tv_scanDate;
        TextView tv_memo;
    }
}
