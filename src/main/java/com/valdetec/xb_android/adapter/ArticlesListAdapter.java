/*
 * Shows each announcement row as its title and time, using RowAdapter for inflation and recycling.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.View;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.ArticlesInfo;

import java.util.List;

/**
 * 公告列表：标题与时间
 */
public class ArticlesListAdapter extends RowAdapter<ArticlesInfo.ListBean> {

    public ArticlesListAdapter(Context context, int layoutId, List<ArticlesInfo.ListBean> list) {
        super(context, layoutId, list);
    }

    @Override
    void bind(View row, ArticlesInfo.ListBean item) {
        // Values pass through String.valueOf, so a null title shows as "null".
        show(row, R.id.tv_title, item.getTitle());
        show(row, R.id.tv_time, item.getTime());
    }
}
