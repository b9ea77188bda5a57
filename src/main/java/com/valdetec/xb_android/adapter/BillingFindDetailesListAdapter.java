/*
 * Shows each bill detail bean as a row of five text fields, read straight from the list at that
 * position. Rows are inflated from the layout id given to the constructor, and a ViewHolder kept
 * in the view's tag avoids repeated view lookups.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.BillingDetailesInfo;

import java.util.List;

/**
 * 账单查询详情列表
 */

public class BillingFindDetailesListAdapter extends BaseAdapter {
    /**
     * Layout resource inflated for each row; it must hold all five text view ids looked up in
     * getView.
     */
    private int llid = 0;
    private Context mContext;
    private List<BillingDetailesInfo.ModelBean> list;
    public BillingFindDetailesListAdapter(Context mContext, int id, List<BillingDetailesInfo.ModelBean> list) {
        this.mContext = mContext;
        this.llid=id;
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

        if (convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(llid,null);
            holder.tv_billcode=(TextView)convertView.findViewById(R.id.tv_billcode);
            holder.tv_valid_time=(TextView)convertView.findViewById(R.id.tv_valid_time);
            holder.tv_des_name=(TextView)convertView.findViewById(R.id.tv_des_name);
            holder.tv_pay=(TextView)convertView.findViewById(R.id.tv_pay);
            holder.tv_money_payable=(TextView)convertView.findViewById(R.id.tv_money_payable);
            // Stored so that a recycled row skips the findViewById calls.
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }

        // Appending "" turns each value into a String, so a number is shown as text rather than
        // being read by setText as a resource id.
        holder.tv_billcode.setText(list.get(position).getBillcode()+"");
        holder.tv_valid_time.setText(list.get(position).getValid_time());
        holder.tv_des_name.setText(list.get(position).getDes_name());
        holder.tv_pay.setText(list.get(position).getPay()+"");
        holder.tv_money_payable.setText(list.get(position).getMoney_payable()+"");

        return convertView;
    }
    public class ViewHolder{
        TextView tv_billcode,tv_valid_time,tv_des_name,tv_pay,tv_money_payable;
    }
}
