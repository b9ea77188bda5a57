/*
 * Holds the bill rows for the activity's list, draws each one into a reused item view, and tracks
 * which rows are checked for batch payment. The checked state is kept on each entity through
 * setCheck and isCheck rather than in the views, so bindView can restore it when a view is reused.
 * Each row's check box and pay button carry the row position as a tag, which the shared listeners
 * read to find the entity. Every change in selection recomputes the total of the checked payments,
 * rounded to two places, and sends it through onCost. A pay tap sends that row's order and payment
 * through onPay.
 */
package com.valdetec.xb_android.module.clientbill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valdetec.xb_android.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClientBillAdapter extends BaseAdapter {

    List<ClientBillEntity.ListEntity> datas=new ArrayList<>();
    Context context;
    ClientBillAdapter(Context context) {
        this.context = context;
    }
    public void setDatas(List<ClientBillEntity.ListEntity> datas) {
        // Keeps the caller's list itself rather than a copy, so later addDatas calls append into
        // that same list.
        this.datas=datas;
        notifyDataSetChanged();
    }

    public void addDatas(List<ClientBillEntity.ListEntity> dts){
        datas.addAll(dts);
        notifyDataSetChanged();
    }
    public void setPayListener(IPay iPay) {
        this.iPay = iPay;
    }
    /**
     * Checks only rows that can be paid and have type 0, the same rows whose check box bindView
     * shows. Other rows keep their current checked state but are left out of this sum.
     */
    public void checkAll(){
        float allCost=0f;
        for (int i = 0; i < datas.size(); i++) {
            ClientBillEntity.ListEntity data = datas.get(i);
            if (data.isCanPay()&&data.getType()==0){
                data.setCheck(true);
                float cost=0;
                try {
                    // A payment that does not parse counts as 0 in the sum.
                    cost = Float.valueOf(data.getPayment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                allCost=allCost + cost;
            }
        }

        BigDecimal bigDecimal=new BigDecimal(allCost);
        // Rounds half up to two places, then back to float. For example, 10.1 + 20.2 becomes 30.3.
        // String.valueOf then prints "30.3", or "0.0" when nothing matches, unlike the "0.00" sent
        // by unCheckAll.
        allCost=bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (iPay!=null){
            iPay.onCost(String.valueOf(allCost));
        }
        notifyDataSetChanged();
    }
    /**
     * Clears every row, including rows that checkAll never checked.
     */
    public void unCheckAll(){
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setCheck(false);
        }
        if (iPay!=null){
            iPay.onCost("0.00");
        }
        notifyDataSetChanged();
    }
    public List<ClientBillEntity.ListEntity> getAllCheckList(){
        List<ClientBillEntity.ListEntity> selects=new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ClientBillEntity.ListEntity data = datas.get(i);
            if (data.isCheck())
                selects.add(data);
        }
        return selects;
    }
    /**
     * Unlike checkAll, this total adds up every checked row, whatever its type. bindView sets the
     * tag before it calls setChecked on a reused box, so this listener writes the row's own state
     * back to that same row.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // -1 means no usable tag. A failed cast leaves it at -1, and the change is then
            // ignored.
            int i=-1;
            try {
                i= (int)buttonView.getTag();
            }catch (Exception e){

            }
            if (i!=-1){
                datas.get(i).setCheck(isChecked);
                float allCost=0f;
                for (int j = 0; j < datas.size(); j++) {
                    ClientBillEntity.ListEntity data = datas.get(j);
                    if (data.isCheck()){
                        float cost=0;
                        try {
                            cost = Float.valueOf(data.getPayment());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        allCost=allCost + cost;
                    }
                }
                BigDecimal bigDecimal=new BigDecimal(allCost);
                allCost=bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                if (iPay!=null){
                    iPay.onCost(String.valueOf(allCost));
                }
            }
        }
    };

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ClientBillEntity.ListEntity getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClientBillAdapter.Hoder v;
        if (convertView==null){
            // Inflated without a parent. The holder built next stores itself as the view's tag.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_list_clientbill,null);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.background));
            v=new ClientBillAdapter.Hoder(convertView);
        }else{
            v= (ClientBillAdapter.Hoder) convertView.getTag();
        }
        bindView(v,position);
        return convertView;
    }
    void bindView(ClientBillAdapter.Hoder v,int i){
        ClientBillEntity.ListEntity data=datas.get(i);
        v.type.setText(getBillTypeName(data.getType()));
        v.time.setText(data.getTime());
        v.billtype.setText(data.getOrderType());
        v.name.setText(data.getClientName());
        v.cost.setText(data.getPayment());
        v.check.setTag(i);
        // Only payable rows of type 0 get a visible check box and an enabled pay button.
        if (data.isCanPay()&&data.getType()==0){
            v.check.setVisibility(View.VISIBLE);
            v.pay.setEnabled(true);
        }else{
            v.check.setVisibility(View.GONE);
            v.pay.setEnabled(false);
        }
        // The checked state of a hidden box is left as it was from the reused view. The entity's
        // state is not changed here.
        if (v.check.getVisibility()==View.VISIBLE){
            if (data.isCheck()){
                v.check.setChecked(true);
            }else{
                v.check.setChecked(false);
            }
        }
        // Types 1 and 3 label the amount as paid this time, and every other type labels it as
        // still to pay.
        switch (data.getType()){
            case 1:
            case 3:
                v.tv_cost.setText("本次支付：");
                break;
            default:
                v.tv_cost.setText("待支付费用：");
                break;
        }
        v.pay.setTag(i);
    }
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing happens without a listener or a usable position tag.
            if (iPay!=null){
                int i=-1;
                try {
                    i= (int)v.getTag();
                }catch (Exception e){

                }
                if (i!=-1){
                    iPay.onPay(datas.get(i).getOrder(),datas.get(i).getPayment());
                }
            }
        }
    };
    /**
     * Looks up the row's views once per inflated view and attaches the adapter's two shared
     * listeners to them.
     */
    private class Hoder{
        TextView type;
        TextView time;
        TextView billtype;
        TextView name;
        TextView cost;
        TextView tv_cost;//待支付费用
        TextView pay;
        CheckBox check;
        Hoder(View v){
            type=v.findViewById(R.id.type);
            time=v.findViewById(R.id.time);
            billtype=v.findViewById(R.id.billtype);
            name=v.findViewById(R.id.name);
            cost=v.findViewById(R.id.cost);
            tv_cost=v.findViewById(R.id.tv_cost);
            pay=v.findViewById(R.id.pay);
            pay.setOnClickListener(onClickListener);
            check=v.findViewById(R.id.check);
            check.setOnCheckedChangeListener(onCheckedChangeListener);
            v.setTag(this);
        }
    }
    /**
     * Any type not listed here, 2 included, shows the unknown-status label.
     */
    String getBillTypeName(int type){
        String name="未知状态";
        switch (type){
            case 0:
                name="待支付";
                break;
            case 1:
                name="已支付";
                break;
            case 3:
                name="已核销";
                break;
            case 4:
                name="申诉中";
                break;
        }
        return name;
    }
    private IPay iPay;
    /**
     * Implemented by ClientBillActivity. onPay starts a payment of a single bill, and onCost shows
     * the selected total.
     */
    public interface IPay{
        void onPay(String orderNo,String cost);
        void onCost(String cost);
    }
}
