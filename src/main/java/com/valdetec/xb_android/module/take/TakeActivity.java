/*
 * Shows pickup orders in a paged list, filtered by a show type held in the adapter. A refresh on
 * resume, on pull-down and after a filter change requests page 1 with the action string mapped
 * from that show type. Load-more asks for the adapter's current page plus one while pages remain.
 * onTakeList replaces or appends rows according to the returned page and stores the page counts
 * back in the adapter. Row actions dial a number, open a map, open printing, or first query
 * verification status to choose between order details and identity verification.
 */
package com.valdetec.xb_android.module.take;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.TakeListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.AuthInfo;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.view.RefreshLayout;

/**
 * 揽收订单列表：筛选、下拉刷新、加载更多；电话、导航、认证、打印
 */
public class TakeActivity extends AppBaseActivity implements TakeContract.TakeView, TakeListAdapter.TakeListener,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Supports both pull-to-refresh and load-more; onTakeList and onError reset both spinners.
     */
    private RefreshLayout swipe_container;
    private View activity_take_nodata;
    private TakeListAdapter adapter;
    private TakePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_take);
        setTitle("揽收");
        setRightTextView(View.VISIBLE, "筛选", null, null, null, null);
        presenter = new TakePresenter(this);
        adapter = new TakeListAdapter(baseContext);
        adapter.setTakeListener(this);
        swipe_container = (RefreshLayout) findViewById(R.id.swipe_container);
        activity_take_nodata = findViewById(R.id.activity_take_nodata);
        ((ListView) findViewById(R.id.lv_take)).setAdapter(adapter);
        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
        // The "筛选" text opens the adapter's filter choice anchored to this view; the chosen type
        // then reaches onType, which refreshes.
        findViewById(R.id.tv_top_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.showTypeSet(v);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 认证、付款、取件完成后回到这里，重新加载
        onRefresh();
    }

    /**
     * Maps the adapter's show type to the server's action parameter. Any unlisted type falls back
     * to "all".
     */
    private String action() {
        switch (adapter.getShowType()) {
            case TakeListAdapter.SHOW_PAY:
                return "pay";
            case TakeListAdapter.SHOW_NOPAY:
                return "nopay";
            case TakeListAdapter.SHOW_CANCEL:
                return "cancel";
            default:
                return "all";
        }
    }

    @Override
    public void onRefresh() {
        showProgress();
        // Always restarts at page 1, so the reply replaces the list instead of appending to it.
        presenter.getTakeList(token, 1, action());
    }

    @Override
    public void onLoad() {
        // With no page left, no request is sent, so the load spinner is stopped here directly.
        if (adapter.hasNextPage()) {
            presenter.getTakeList(token, adapter.getNowPage() + 1, action());
        } else {
            swipe_container.setLoading(false);
        }
    }

    @Override
    public void onTakeList(TakeInfo info) {
        dismissProgress();
        swipe_container.setRefreshing(false);
        swipe_container.setLoading(false);
        // On a failed reply the rows and page counts stay as they were.
        if (!info.isSuccess()) {
            showToast(info.getMsg());
            return;
        }
        // Page 1 or lower replaces the rows; later pages append. For example, page 3 is added
        // after the rows of pages 1 and 2.
        if (info.getPage() <= 1) {
            adapter.setDatas(info.getList());
        } else {
            adapter.addDatas(info.getList());
        }
        // The stored current page is what onLoad adds one to for its next request.
        adapter.setPages(info.getPageCount(), info.getPage());
        activity_take_nodata.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAuthInfo(TakeInfo.TakeItem data, AuthInfo.Response response) {
        dismissProgress();
        // A failed query shows the message. A verified order opens its details, and an unverified
        // one opens identity verification.
        if (!response.isSuccess()) {
            showInfo(response.getMsg());
        } else if (response.isAuth()) {
            TakeInfoActivity.strat(baseContext, data);
        } else {
            IdentityAuthActivity.Auth(baseContext, data);
        }
    }

    @Override
    public void onError(int code, String msg) {
        dismissProgress();
        swipe_container.setRefreshing(false);
        swipe_container.setLoading(false);
        showToast(msg);
        // A 401 code opens login without finishing this screen.
        if (code == 401) {
            startActivity(new Intent(baseContext, LoginActivity.class));
        }
    }

    @Override
    public void phone(String info) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info)));
    }

    @Override
    public void navigation(double longitude, double latitude) {
        // The geo URI puts latitude first although the method receives longitude first. For
        // example, (120.1, 30.2) becomes "geo:30.2,120.1?q=30.2,120.1".
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude));
        // Checks for an app that can handle the intent, so startActivity is not called when none
        // exists.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            showToast("未安装地图应用");
        }
    }

    @Override
    public void onType(int showtype) {
        // The argument is unused; action() reads the current type from the adapter.
        onRefresh();
    }

    @Override
    public void print(TakeInfo.TakeItem data) {
        TakePrintActivity.strat(baseContext, data);
    }

    @Override
    public void showAuth(TakeInfo.TakeItem data) {
        // The progress indicator is hidden again in onAuthInfo or onError.
        showProgress();
        presenter.getAuth(token, data);
    }
}
