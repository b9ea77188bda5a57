/*
 * Binds merchant records to list rows: number, name, admin, phone and an authorization status. The
 * holder finds its child views in its own constructor and stores itself on the view's tag, so
 * getView only reads the tag back for recycled rows. The integer status is turned into a text
 * label in getView.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.MerchantInfo;

import java.util.List;

/**
 * 商家查询
 */

public class MerchantListAdapter extends BaseAdapter{
    private Context mContext;
    private List<MerchantInfo.MerchantsBean> list;
    private int llid = 0;

    /**
     * item is the layout id inflated for new rows; the list is kept by reference.
     */
    public MerchantListAdapter(Context context, int item, List<MerchantInfo.MerchantsBean> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(llid,null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_merchantNo.setText(list.get(position).getMerchantNo());
        holder.tv_merchantName.setText(list.get(position).getMerchantName());
        holder.tv_merchantAdmin.setText(list.get(position).getMerchantAdmin());
        holder.tv_merchantPhone.setText(list.get(position).getMerchantPhone());
        // Codes 1 to 4 map to not certified, submitted, approved and rejected; any other value
        // leaves the label's text as it was.
        int statu = list.get(position).getMerchantAuthType();

        if (statu == 1) {
            holder.tv_merchantAuthType.setText("未认证");
        } else if (statu == 2) {
            holder.tv_merchantAuthType.setText("已提交");
        } else if (statu == 3) {
            holder.tv_merchantAuthType.setText("已通过");
        } else if (statu == 4) {
            holder.tv_merchantAuthType.setText("已驳回");
        }

        return convertView;
    }

    public class ViewHolder {
        TextView tv_merchantNo;
        TextView tv_merchantAuthType;
        TextView tv_merchantName;
        TextView tv_merchantAdmin;
        TextView tv_merchantPhone;

        /**
         * Finding the views and setting the tag here means a row needs only one new
         * ViewHolder(view) call, at inflation.
         */
        public ViewHolder(View view) {
            tv_merchantNo = (TextView) view.findViewById(R.id.tv_merchantNo);
            tv_merchantAuthType = (TextView) view.findViewById(R.id.tv_merchantAuthType);
            tv_merchantName = (TextView) view.findViewById(R.id.tv_merchantName);
            tv_merchantAdmin = (TextView) view.findViewById(R.id.tv_merchantAdmin);
            tv_merchantPhone = (TextView) view.findViewById(R.id.tv_merchantPhone);
            view.setTag(this);
        }
    }

}
