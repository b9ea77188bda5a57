/*
 * Drives a paged billing list that can be filtered by keyword and a begin/end date range. Clicks,
 * pull-to-refresh and load-more all end in a presenter finance request built from the shared page,
 * keyword, beginTime and endTime fields. The answer comes back through resultFinance or resultMsg.
 * The filter fields are copied from the inputs only when iv_find is clicked, so refresh and
 * load-more reuse the last submitted search rather than whatever is typed now.
 */
package com.valdetec.xb_android.module.billingFind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.BillingFindListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BillingInfo;
import com.valdetec.xb_android.module.ListItemCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.DoubleDatePickDialogUtil;
import com.valdetec.xb_android.view.ClearEditText;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.List;

public class BillingFindActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, ListItemCallback, BillingFindContract.BillingFindView {

    private String TAG = getClass().getName();
    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.lv_billing)
    ListView lv_billing;
    @Bind(R.id.et_keyword)
    ClearEditText et_keyword;
    @Bind(R.id.et_beginTime)
    EditText et_beginTime;
    @Bind(R.id.et_endTime)
    EditText et_endTime;
    @Bind(R.id.iv_find)
    ImageView iv_find;
    @Bind(R.id.iv_time)
    ImageView iv_time;


    private DoubleDatePickDialogUtil doubleDatePickDialogUtil;
    private BillingFindPresenter billingFindPresenter;
    private BillingFindListAdapter billingFindListAdapter;
    /**
     * The same list object the adapter displays. resultFinance changes it in place and then
     * notifies the adapter.
     */
    private List<BillingInfo.ListBean> listBeanList;
    /**
     * One-based page number. A new search or refresh resets it to 1, each load-more adds 1, and
     * resultFinance checks for page 1 to decide whether to replace the rows.
     */
    private int page = 1;
    private String keyword="";// 关键字
    private String beginTime="";
    private String endTime = "";

    /**
     * The presenter is built with this activity as its BillingFindView, the only presenter view
     * this class implements.
     */
    public BillingFindActivity() {
        billingFindPresenter = new BillingFindPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_billing_find);
        setTitle("账单查询");
        setRightTextView(0, "", null, null, ContextCompat.getDrawable(baseContext, R.mipmap.icon_refresh_white), null);
        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        setListener();
    }

    private void setListener(){
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @OnClick({R.id.tv_top_right,R.id.iv_find,R.id.et_beginTime,R.id.et_endTime,R.id.iv_time})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_find:
                // A search snapshots the three inputs into the filter fields and goes back to page
                // 1.
                page = 1;
                keyword = et_keyword.getText().toString();
                beginTime = et_beginTime.getText().toString();
                endTime = et_endTime.getText().toString();
                showProgress();
                billingFindPresenter.finance(token,page,keyword,beginTime,endTime);
                break;
            // Both date fields and the time icon open the same dialog, and the dialog is given
            // both fields to fill.
            case R.id.et_beginTime:
                onShowDatePickDialog();
                break;
            case R.id.et_endTime:
                onShowDatePickDialog();
                break;
            case R.id.iv_time:
                onShowDatePickDialog();
                break;
            case R.id.tv_top_right:
                // Reloads page 1 with the last submitted filter. Before any search, that filter is
                // an empty keyword and empty dates.
                page = 1;
                showProgress();
                billingFindPresenter.finance(token,page,keyword,beginTime,endTime);
                break;
            default:
                break;
        }
    }


    private void onShowDatePickDialog() {
        doubleDatePickDialogUtil = new DoubleDatePickDialogUtil(baseContext);
        doubleDatePickDialogUtil.dateTimePicKDialog(et_beginTime,et_endTime);
    }


    @Override
    public void detailClick(View v) {
        // The row position comes from the clicked view's tag and indexes listBeanList. The detail
        // screen gets that row's customer id plus the submitted date range.
        int pos = (int) v.getTag();
        startActivity(new Intent(baseContext, BillingFindDetailesActivity.class).putExtra("cus_id",listBeanList.get(pos).getCus_id()).
                putExtra("BeginTime",beginTime).putExtra("EndTime",endTime));

    }

    @Override
    public void onLoad() {
        // After a 2000 ms delay the next page is requested. The loading flag is cleared as soon as
        // the request is sent, not when its result arrives. Example: starting at page 1, two
        // load-mores request pages 2 and 3.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = page + 1;
                billingFindPresenter.finance(token,page,keyword,beginTime,endTime);
                swipe_container.setLoading(false);
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // Same delay, but page resets to 1, so the response replaces the rows instead of appending
        // to them.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                billingFindPresenter.finance(token,page,keyword,beginTime,endTime);
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // Code 401 sends the user to the login screen. Any other failure is shown and logged.
        if(code == 401){
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        }else{
            showToast(msg);
            ALog.e(TAG + "  log error  "+msg);
        }
    }

    @Override
    public void resultFinance(BillingInfo billingInfo) {
        dismissProgress();
        if(billingInfo.isSuccess()){
            // The first successful response supplies the backing list itself. Later responses
            // clear it when page is 1 and then append. Example: page 1 brings 10 rows and page 2
            // brings 5, so the list shows 15; a refresh that returns 8 then leaves 8.
            if(billingFindListAdapter == null){
                listBeanList = billingInfo.getList();
                billingFindListAdapter = new BillingFindListAdapter(baseContext,R.layout.item_listview_billing_find,listBeanList,this);
                lv_billing.setAdapter(billingFindListAdapter);
            }else{
                if(page == 1){
                    listBeanList.clear();
                }
                listBeanList.addAll(billingInfo.getList());
                billingFindListAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }
            // The empty view replaces the list only when the first page is empty. An empty later
            // page keeps the rows already shown.
            if(billingInfo.getList().size() == 0 && page == 1){
                swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }else{
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        }
        // The response message is shown and logged whether or not isSuccess was true.
        showToast(billingInfo.getMsg());
        ALog.e(TAG + "  log error  "+billingInfo.getMsg());
    }

}
