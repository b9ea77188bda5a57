/*
 * Lists selectable areas, each as a bare CheckBox labelled with the area's name and items. Check
 * changes are reported to the callback by list position.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.valdetec.xb_android.entity.AreaInfo;
import com.valdetec.xb_android.module.AreaListCallback;

import java.util.List;

/**
 * 认证目的地：每行一个可勾选的区域，勾选变化交给回调
 */
public class AreaListAdapter extends BaseAdapter {

    /**
     * The context is used only to create new CheckBoxes.
     */
    private Context mContext;
    private List<AreaInfo.AreasBean> list;
    private AreaListCallback callback;

    public AreaListAdapter(Context context, List<AreaInfo.AreasBean> list, AreaListCallback callback) {
        this.mContext = context;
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
        // A recycled view is reused only if it is a CheckBox; any other view is replaced.
        CheckBox checkBox = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(mContext);
        // The old listener is removed before the reset. Otherwise setChecked(false) on a recycled
        // box would report a change for the row it showed before.
        checkBox.setOnCheckedChangeListener(null);
        // Each bind starts unchecked. The adapter keeps no checked state of its own.
        checkBox.setChecked(false);
        AreaInfo.AreasBean bean = list.get(position);
        checkBox.setText(bean.getName() + "：" + bean.getItems());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the index captured when this row was bound, so the callback receives
                // the list index.
                callback.onChecked(position, isChecked);
            }
        });
        return checkBox;
    }
}
