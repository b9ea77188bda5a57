/*
 * Binds bank card entries to rows inflated from a layout id passed in, and fills in the bank name,
 * the card number and a logo chosen by bank code. Recycled rows reuse the ViewHolder kept in the
 * view's tag, which saves repeated findViewById lookups.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.BankCardInfo;

import java.util.List;

/**
 * 银行卡列表
 */

public class BankCardListAdapter extends BaseAdapter {
    private Context context;
    private List<BankCardInfo.ListBean> list;
    /**
     * Layout resource inflated for each row; it must contain tv_card_bank, tv_card_no and
     * iv_bank_Logo.
     */
    private int llid=0;
    public BankCardListAdapter(Context context,int id, List<BankCardInfo.ListBean> list) {
        this.context = context;
        this.list = list;
        this.llid=id;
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
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(llid,null);
            holder.tv_card_bank=(TextView)convertView.findViewById(R.id.tv_card_bank);
            holder.tv_card_no=(TextView)convertView.findViewById(R.id.tv_card_no);
            holder.iv_bank_Logo=(ImageView)convertView.findViewById(R.id.iv_bank_Logo);

            // Storing the holder lets a recycled row skip the three view lookups.
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        holder.tv_card_bank.setText(list.get(position).getCard_bank());
        holder.tv_card_no.setText(list.get(position).getCard_no());

        // Only the codes "icbc" and "abc" have a logo; any other shows none.
        if (list.get(position).getBankcode().equals("icbc")){
            holder.iv_bank_Logo.setImageResource(R.mipmap.icbc);
        }else if (list.get(position).getBankcode().equals("abc")){
            holder.iv_bank_Logo.setImageResource(R.mipmap.abc);
        }else{
            // Clearing the image keeps a recycled row from showing the logo of an earlier card.
            holder.iv_bank_Logo.setImageDrawable(null);
        }

        return convertView;
    }
    public class ViewHolder{
        TextView tv_card_bank,tv_card_no;
        ImageView iv_bank_Logo;
    }
}
