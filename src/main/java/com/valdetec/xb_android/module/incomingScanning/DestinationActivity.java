/*
 * Shows a searchable, paged list of destination branches and returns the one the user taps to the
 * activity that started it. Searching, pull-to-refresh and load-more all call the presenter's
 * shownet with the shared page and keyword fields. The presenter answers through resultShownet or
 * resultMsg. The first successful result builds the adapter over the returned rows list, and later
 * results edit that same list in place.
 */
package com.valdetec.xb_android.module.incomingScanning;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.DestinationListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BranchesInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

import java.util.List;

public class DestinationActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , RefreshLayout.OnLoadListener, IncomingScanningContract.DestinationView {
    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.lv_destination)
    ListView lv_destination;
    @Bind(R.id.et_keyword)
    EditText et_keyword;
    @Bind(R.id.iv_find)
    ImageView iv_find;
    private String TAG = this.getClass().getName();

    private DestinationListAdapter destinationListAdapter;
    private IncomingScanningPresenter incomingScanningPresenter;
    /**
     * One-based page number: search and refresh reset it to 1, and each load-more increments it
     * before requesting.
     */
    private int page = 1;
    /**
     * Holds the keyword of the last search, not the live text box, so refresh and load-more page
     * through the same query until the search icon is tapped again.
     */
    private String keyword = "";
    private List<BranchesInfo.RowsBean> listBeanList;

    /**
     * The presenter is created before onCreate, holding this activity as its view.
     */
    public DestinationActivity() {
        incomingScanningPresenter = new IncomingScanningPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_destination);
        setTitle("目的地");
        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule
                , R.color.color_bule2, R.color.color_bule3);

        setListener();
    }

    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @OnClick({R.id.iv_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find:
                page = 1;
                keyword = et_keyword.getText().toString();
                showProgress();
                incomingScanningPresenter.shownet(token, page, keyword, getSpfInt("NetNo"), getSpfString("login_uid"));
                break;
        }
    }

    @OnItemClick(R.id.lv_destination)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps at or past the end of the loaded rows are ignored; otherwise des_no and des_name go
        // back as RESULT_OK extras and this activity is finished.
        if (position < listBeanList.size()) {
            baseContext.setResult(RESULT_OK, new Intent()
                    .putExtra("des_no", listBeanList.get(position).getDes_no())
                    .putExtra("des_name", listBeanList.get(position).getDes_name()));
            AppManager.getAppManager().finishActivity();
        }
    }

    @Override
    public void onLoad() {
        // The request is posted 2000 ms later, and the loading indicator is cleared as soon as the
        // request is sent, not when its result arrives.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is incremented even if the request later fails, so the next load-more asks
                // for the page after it.
                page++;
                incomingScanningPresenter.shownet(token, page, keyword, getSpfInt("NetNo"), getSpfString("login_uid"));

                if (swipe_container != null) {
                    swipe_container.setLoading(false);
                }
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                incomingScanningPresenter.shownet(token, page, keyword, getSpfInt("NetNo"), getSpfString("login_uid"));

                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // A 401 code is treated as an expired session: the user is told to log in again and
        // LoginActivity is started on top of this one.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultShownet(BranchesInfo branchesInfo) {
        dismissProgress();
        if (branchesInfo.getSuccess()) {
            // Only the first successful response creates the adapter; it is given listBeanList
            // itself, so later clear and addAll on that list appear after notifyDataSetChanged.
            if (destinationListAdapter == null) {

                listBeanList = branchesInfo.getRows();
                destinationListAdapter = new DestinationListAdapter(baseContext, R.layout.item_listview_destination, listBeanList);
                lv_destination.setAdapter(destinationListAdapter);
            } else {
                // For example, a refresh after two loaded pages sets page to 1, so the old rows
                // are dropped and only the new first page remains; a load-more at page 3 appends
                // instead.
                if (page == 1)
                    listBeanList.clear();
                listBeanList.addAll(branchesInfo.getRows());

                if (listBeanList.size() <= 0) {
                    showToast("没有查找到相关数据");
                }

                destinationListAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }
        } else {
            showToast(branchesInfo.getMsg());
        }
    }
}
