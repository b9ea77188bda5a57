/*
 * Supplies additional-fee waybill rows to a list view and keeps paging state. setDatas replaces
 * all rows, resets page to 1 and stores the total page count. addDatas appends one more page and
 * increments page, and nextPage returns page + 1 while page is below maxPage, otherwise -1.
 * getView inflates item_list_waybill_additional, fills it with the order, time, fee item name,
 * remark, weight and total cost from an AboutOrder, and reuses rows through the Hoder saved as the
 * view's tag.
 */
package com.valdetec.xb_android.module.clientbill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;

import java.util.ArrayList;
import java.util.List;

public class WayBillAdditionalAdapter extends BaseAdapter {

    List<ClientBillInfoEntity.AboutOrder> datas = new ArrayList<>();
    /**
     * page counts the pages loaded so far, starting from 1 after setDatas.
     */
    int page = 1;
    int maxPage = 1;
    Context context;

    WayBillAdditionalAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源
     *
     * @param datas
     */
    public void setDatas(List<ClientBillInfoEntity.AboutOrder> datas, int maxPage) {
        this.datas.clear();
        this.datas.addAll(datas);
        this.page = 1;
        this.maxPage = maxPage;
        notifyDataSetChanged();
    }

    /**
     * 增加数据
     *
     * @param datas
     */
    public void addDatas(List<ClientBillInfoEntity.AboutOrder> datas) {
        this.datas.addAll(datas);
        // The page counter rises by one per call whatever the size of the list, including an empty
        // one.
        page++;
        notifyDataSetChanged();
    }

    /**
     * 获取下一页页码
     *
     * @return -1 代表没有下一页
     */
    public int nextPage() {
        // For example, with maxPage 2 it returns 2 after setDatas and -1 after one addDatas.
        return page < maxPage ? page + 1 : -1;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ClientBillInfoEntity.AboutOrder getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hoder v;
        if (convertView == null) {
            // A row is inflated only when none is offered for reuse; its holder then travels with
            // it through the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_waybill_additional, null);
            v = new Hoder(convertView);
        } else v = (Hoder) convertView.getTag();

        ClientBillInfoEntity.AboutOrder data = datas.get(position);
        v.waybill.setText(data.getOrder());
        v.time.setText(data.getTime());
        v.tv_feeItem_name.setText(data.getFeeItem_name());
        v.tv_remark.setText(data.getRemark());
        v.tv_weight.setText(data.getWeight());
        // The additional amount column shows getTotalCost.
        v.tv_additional_amount.setText(data.getTotalCost());
        return convertView;
    }

    private class Hoder {
        TextView waybill, time, tv_feeItem_name, tv_remark,tv_weight,tv_additional_amount;

        public Hoder(View view) {
            waybill = (TextView) view.findViewById(R.id.waybill);
            time = (TextView) view.findViewById(R.id.time);
            tv_feeItem_name = (TextView) view.findViewById(R.id.tv_feeItem_name);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            tv_weight = (TextView) view.findViewById(R.id.tv_weight);
            tv_additional_amount = (TextView) view.findViewById(R.id.tv_additional_amount);
            // Stores the holder on the row so a recycled row skips the findViewById calls.
            view.setTag(this);
        }
    }
}
