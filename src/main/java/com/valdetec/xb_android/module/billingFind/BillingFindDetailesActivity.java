/*
 * Shows paged billing detail rows for one customer over the date range passed in by the list
 * screen. onCreate reads the customer id and dates from the launching intent, and onResume
 * requests the first page. Refresh, load-more and the top-right button issue further scancustomer
 * requests using the shared page counter. Results arrive in resultScancustomer, which builds the
 * adapter once and afterwards replaces or extends its backing list in place.
 */
package com.valdetec.xb_android.module.billingFind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.BillingFindDetailesListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BillingDetailesInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.List;

public class BillingFindDetailesActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, BillingFindContract.BillingFindDetailesView {

    private String TAG = getClass().getName();
    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.lv_billing_detailes)
    ListView lv_billing_detailes;


    private Intent intent;
    private BillingFindPresenter billingFindPresenter;
    private BillingFindDetailesListAdapter billingFindDetailesListAdapter;
    private List<BillingDetailesInfo.ModelBean> listBeanList;
    private int page = 1;// 页数
    private int cusId =0;// 客户id
    private String beginTime="";// 开始时间
    private String endTime="";// 结束时间

    /**
     * Passing this selects the presenter constructor for BillingFindDetailesView, so only
     * scancustomer can report back to this screen.
     */
    public BillingFindDetailesActivity() {
        billingFindPresenter = new BillingFindPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_billing_find_detailes);
        setTitle("账单查询");
        setRightTextView(0, "", null, null, ContextCompat.getDrawable(baseContext, R.mipmap.icon_refresh_white), null);
        intent = getIntent();
        // A missing cus_id extra gives 0. A missing BeginTime or EndTime extra replaces the
        // empty-string defaults with null.
        cusId = intent.getIntExtra("cus_id",0);
        beginTime = intent.getStringExtra("BeginTime");
        endTime = intent.getStringExtra("EndTime");
        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after a successful response, so returning to the screen does not
        // refetch. A first load that failed is retried on the next resume.
        if(billingFindDetailesListAdapter == null){
            showProgress();
            billingFindPresenter.scancustomer(token,page,cusId,beginTime,endTime);
        }
    }

    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @OnClick({R.id.tv_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                // Reloads from page 1 with the same customer and dates.
                page = 1;
                showProgress();
                billingFindPresenter.scancustomer(token,page,cusId,beginTime,endTime);
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoad() {
        // Waits 2000 ms, then requests the next page. The loading flag is cleared once the request
        // is sent, before its result arrives.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = page + 1;
                billingFindPresenter.scancustomer(token,page,cusId,beginTime,endTime);
                swipe_container.setLoading(false);
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // Same delay, with page reset to 1 so the result replaces the current rows.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                billingFindPresenter.scancustomer(token,page,cusId,beginTime,endTime);
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // Code 401 opens the login screen. Other failures are shown and logged.
        if(code == 401){
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        }else{
            showToast(msg);
            ALog.e(TAG + "  log error  "+msg);
        }
    }

    @Override
    public void resultScancustomer(BillingDetailesInfo billingDetailesInfo) {
        dismissProgress();
        if(billingDetailesInfo.isSuccess()){
            // The first success adopts the returned model list as the adapter's data. After that,
            // page 1 clears the list and every page appends to it; for example, 20 rows plus a
            // 7-row page 2 gives 27.
            if(billingFindDetailesListAdapter == null){
                listBeanList = billingDetailesInfo.getModel();
                billingFindDetailesListAdapter = new BillingFindDetailesListAdapter(baseContext,R.layout.item_listview_billing_find_detaile,listBeanList);
                lv_billing_detailes.setAdapter(billingFindDetailesListAdapter);
            }else{
                if(page == 1){
                    listBeanList.clear();
                }
                listBeanList.addAll(billingDetailesInfo.getModel());
                billingFindDetailesListAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }
            // The empty view is swapped in only when the first page is empty.
            if(billingDetailesInfo.getModel().size() == 0 && page == 1){
                swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }else{
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        }
        // Shown and logged for both successful and unsuccessful responses.
        showToast(billingDetailesInfo.getMsg());
        ALog.e(TAG + "  log error  "+billingDetailesInfo.getMsg());
    }
}
