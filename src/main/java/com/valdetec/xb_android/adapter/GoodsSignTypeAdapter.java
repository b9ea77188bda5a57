/*
 * Supplies entries for a spinner-style list of sign types, each row showing one item's name. Both
 * constructors insert a header item at index 0 of the caller's list, named by the group argument
 * with an empty value, so the list passed in is changed and every original entry moves down by one
 * position. An optional text color is applied when a row is first inflated.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;

import java.util.List;

public class GoodsSignTypeAdapter extends BaseAdapter {

    private List<GoodsSignTypeInfo.ModelBean> list;
    private Context context;
    /**
     * Zero means no override: the constructor without a color leaves it at 0, and getView then
     * keeps the layout's own text color.
     */
    private int colorid = 0;
    private String string = "";

    public GoodsSignTypeAdapter(Context context, List<GoodsSignTypeInfo.ModelBean> list, int glColor, String group) {
        this.context = context;
        this.list = list;
        this.colorid = glColor;

        GoodsSignTypeInfo.ModelBean info = new GoodsSignTypeInfo.ModelBean();
        info.setDv_name(group);
        info.setDv_value("");
        // This adds to the caller's list itself, so building two adapters on the same list adds
        // two headers.
        this.list.add(0, info);
    }

    public GoodsSignTypeAdapter(Context context, List<GoodsSignTypeInfo.ModelBean> list, String group) {
        this.context = context;
        this.list = list;

        GoodsSignTypeInfo.ModelBean info = new GoodsSignTypeInfo.ModelBean();
        info.setDv_name(group);
        info.setDv_value("");
        this.list.add(0, info);
    }
    @Override
    public int getCount() {
        return list.size() ;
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
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spinner, null);
            holder.dv_name = (TextView) convertView.findViewById(R.id.tv_text);
            // Applied only at inflation; since colorid does not change after construction,
            // recycled rows already carry the right color.
            if (colorid != 0){
                holder.dv_name.setTextColor(colorid);
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.dv_name.setText(list.get(position).getDv_name());

        return convertView;
    }

    public class ViewHolder {
        TextView dv_name;
    }
}
