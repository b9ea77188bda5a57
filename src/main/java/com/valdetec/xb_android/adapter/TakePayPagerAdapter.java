/*
 * Pager adapter over pre-built views with parallel titles. setViews replaces both lists and
 * refreshes the pager. Each page object is the View itself.
 */
package com.valdetec.xb_android.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 揽收付款方式的页面与标题
 */
public class TakePayPagerAdapter extends PagerAdapter {

    /**
     * Starts with empty lists, so the pager shows no pages until setViews is called.
     */
    private ArrayList<View> views = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    /**
     * titles must have at least as many entries as views, because getPageTitle indexes titles by
     * page position.
     */
    public void setViews(ArrayList<View> views, ArrayList<String> titles) {
        this.views = views;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's key object is its View, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same stored View is added each time. It must not already have a parent when the
        // pager adds it.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the pager but keeps it in the list, so it can be added again
        // later.
        container.removeView((View) object);
    }
}
