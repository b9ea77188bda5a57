/*
 * Base for list adapters whose rows all use one layout. getView inflates a row only when no
 * recycled view is given, then calls the subclass's bind for the item at that position. bind fills
 * the row's TextViews through show.
 */
package com.valdetec.xb_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list of rows of one layout, over the caller's own list; each subclass fills a row.
 */
abstract class RowAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int layoutId;
    private final List<T> list;

    /**
     * Keeps the caller's list reference, so changes to that list appear after
     * notifyDataSetChanged.
     */
    RowAdapter(Context context, int layoutId, List<T> list) {
        this.mContext = context;
        this.layoutId = layoutId;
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
        // Rows are inflated once and then recycled. Because bind runs on every call, every field a
        // subclass shows must be set each time, or old text stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        }
        bind(convertView, list.get(position));
        return convertView;
    }

    abstract void bind(View row, T item);

    /**
     * The id must name a TextView in the row, or the cast or setText fails. String.valueOf turns
     * numbers into text and null into "null".
     */
    static void show(View row, int id, Object text) {
        ((TextView) row.findViewById(id)).setText(String.valueOf(text));
    }
}
