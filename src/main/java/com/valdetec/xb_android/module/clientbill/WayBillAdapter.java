/*
 * Supplies waybill rows to a list view and keeps track of paging. setDatas replaces the list,
 * resets to page 1 and stores the new page count. addDatas appends the next page and advances the
 * page counter. nextPage tells the caller which page to fetch next, or -1 when there is none.
 * getView fills an inflated item_list_waybill row from one AboutOrder and reuses rows through the
 * Hoder kept in each view's tag.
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

public class WayBillAdapter extends BaseAdapter {

    List<ClientBillInfoEntity.AboutOrder> datas = new ArrayList<>();
    /**
     * page is the last page loaded; maxPage is the total page count given to setDatas.
     */
    int page = 1;
    int maxPage = 1;
    Context context;

    WayBillAdapter(Context context) {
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
        // Each call counts as exactly one page. For example, after setDatas(list, 3) page is 1,
        // one addDatas makes it 2, and nextPage then returns 3.
        page++;
        notifyDataSetChanged();
    }

    /**
     * 获取下一页页码
     *
     * @return -1 代表没有下一页
     */
    public int nextPage() {
        // With maxPage 3: page 1 returns 2, page 2 returns 3, and page 3 returns -1.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_waybill, null);
            v = new Hoder(convertView);
        } else v = (Hoder) convertView.getTag();

        ClientBillInfoEntity.AboutOrder data = datas.get(position);
        v.waybill.setText(data.getOrder());
        v.time.setText(data.getTime());
        v.weight.setText(data.getWeight());
        v.freight.setText(data.getFreight());
        v.totalcost.setText(data.getTotalCost());
        v.paid.setText(data.getPaid());
        v.payment.setText(data.getPayment());
        return convertView;
    }

    private class Hoder {
        TextView waybill, time, address, weight, freight, totalcost, paid, payment;

        public Hoder(View view) {
            waybill = (TextView) view.findViewById(R.id.waybill);
            time = (TextView) view.findViewById(R.id.time);
            address = (TextView) view.findViewById(R.id.address);
            weight = (TextView) view.findViewById(R.id.weight);
            freight = (TextView) view.findViewById(R.id.freight);
            totalcost = (TextView) view.findViewById(R.id.totalcost);
            paid = (TextView) view.findViewById(R.id.paid);
            payment = (TextView) view.findViewById(R.id.payment);
            // Stores the holder on the row so getView can pick it up when the row is recycled.
            view.setTag(this);
        }
    }
}
