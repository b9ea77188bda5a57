/*
 * A pull-to-refresh container that also asks for more data when its list reaches the bottom. It
 * finds its first direct ListView child after inflation, or at the first layout, and becomes that
 * list's scroll listener. The loading flag blocks repeat requests: it is set on each request, and
 * only setLoading(false) clears it.
 */
package com.valdetec.xb_android.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新，列表滑到底部时加载更多
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean loading;

    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (listView == null) {
            // Covers containers built in code, which get no onFinishInflate call, and a list added
            // after inflation.
            findListView();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    private void findListView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ListView) {
                listView = (ListView) child;
                listView.setOnScrollListener(this);
                return;
            }
        }
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && visibleItemCount < totalItemCount;
        // No request is made while a pull refresh runs or while one is already pending.
        if (atBottom && !loading && !isRefreshing() && onLoadListener != null) {
            loading = true;
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
