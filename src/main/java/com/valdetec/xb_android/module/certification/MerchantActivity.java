/*
 * Shows a paged, searchable list of merchants and opens the certification form for the chosen one.
 * Each fetch goes through CertificationPresenter.GetCusList with the token and the shared keyword,
 * state and page fields. resultGetCusList then replaces the list on page 1 or appends later pages,
 * and resultMsg handles failures. Search, refresh, filter changes through onChecked and each
 * resume set page back to 1, while scroll-to-load advances it.
 */
package com.valdetec.xb_android.module.certification;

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
import com.valdetec.xb_android.adapter.MerchantListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.MerchantInfo;
import com.valdetec.xb_android.module.MerchantStateCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.view.FilterPopupWindow;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.List;

public class MerchantActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener,CertificationContract.MerchantView,MerchantStateCallback{
    private String TAG = getClass().getName();
    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.lv_merchant)
    ListView lv_merchant;
    @Bind(R.id.et_keyword)
    EditText et_keyword;
    @Bind(R.id.iv_find)
    ImageView iv_find;
    private List<MerchantInfo.MerchantsBean> listBeanList;
    private int page = 1;
    /**
     * Holds the total page count from the last successful response. It is 0 until the first
     * response arrives, which makes onLoad treat the list as finished.
     */
    private int pageCount = 0;
    private int state = 0;
    private String keyword = "";
    private MerchantListAdapter merchantListAdapter;
    /**
     * The presenter is built with this activity as its MerchantView, so results arrive at
     * resultGetCusList and resultMsg.
     */
    private CertificationPresenter certificationPresenter =  new CertificationPresenter(this);

    private FilterPopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_merchant);
        setTitle("商户选择");
        setRightTextView(0,"筛选",null,null,null,null);
        swipe_container.setColorSchemeResources(R.color.color_bule,
                R.color.color_bule,
                R.color.color_bule2,
                R.color.color_bule3);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        showProgress();
        // Refetches on every resume, including the return from CertificationActivity, with the
        // current keyword and filter, from page 1 so that the result replaces the list.
        page = 1;
        certificationPresenter.GetCusList(token,keyword,state,page);
    }
    private void setListener(){
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @OnClick({R.id.iv_find,R.id.tv_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find:
                page= 1;
                // The keyword is read only here, so text typed without pressing search leaves
                // later pages, refreshes and resumes on the old keyword.
                keyword = et_keyword.getText().toString();
                showProgress();
                certificationPresenter.GetCusList(token,keyword,state,page);
                break;
            case R.id.tv_top_right:
                // A new popup is made on each click, seeded with the current state; the user's
                // choice comes back through onChecked.
                popupWindow = new FilterPopupWindow(baseContext,state,this);
                popupWindow.showFilterPopup(view);
                break;
        }
    }
    @OnItemClick({R.id.lv_merchant})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size are ignored. Merchants with auth type 2 or 3 cannot
        // be opened; any other type opens CertificationActivity in add mode with request code 0.
        if(position<listBeanList.size()) {
            int type = listBeanList.get(position).getMerchantAuthType();
            if(type==2||type==3){
                return;
            }
            startActivityForResult(new Intent(baseContext, CertificationActivity.class)
                    .putExtra("type", "add")
                    .putExtra("merchantId", listBeanList.get(position).getMerchantId())
                    .putExtra("merchantName", listBeanList.get(position).getMerchantName()), 0);
        }
    }

    @Override
    public void onLoad() {
        // Loads the next page only while one remains: with page 1 and pageCount 3, two loads fetch
        // pages 2 and 3, and a third shows the last-page toast. The fetch and the loading reset
        // run after a 2000 ms delay, and the reset happens when the request is sent, not when it
        // returns.
        if(page<pageCount) {
            swipe_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    page++;
                    certificationPresenter.GetCusList(token, keyword, state, page);
                    if (swipe_container != null) {
                        swipe_container.setLoading(false);
                    }
                }
            }, 2000);
        }else{
            swipe_container.setLoading(false);
            showToast("已滑到最后一页");
        }
    }

    @Override
    public void onRefresh() {
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                certificationPresenter.GetCusList(token,keyword,state,page);
                // Refreshing stops as soon as the request is sent; resultGetCusList stops it again
                // when it updates an existing list.
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }
    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // A 401 sends the user to LoginActivity without finishing this screen, so it stays on the
        // back stack.
        if(code==401){
            showToast("请重新登录");
            startActivity(new Intent(baseContext,LoginActivity.class));
        }else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultGetCusList(MerchantInfo merchantInfo) {
        dismissProgress();
        if(merchantInfo.getSuccess()){
            pageCount = merchantInfo.getPageCount();
            // The first successful response hands its own list to the adapter. Later responses
            // must change listBeanList in place for notifyDataSetChanged to show them.
            if(merchantListAdapter==null) {
                listBeanList = merchantInfo.getMerchants();
                merchantListAdapter = new MerchantListAdapter( baseContext, R.layout.item_listview_merchant, listBeanList);
                lv_merchant.setAdapter(merchantListAdapter);
            }else {
                // page is 1 after search, refresh, resume and filter changes, so their results
                // replace the list; larger pages from onLoad are appended.
                if (page == 1) {
                    listBeanList.clear();
                }
                listBeanList.addAll(merchantInfo.getMerchants());
                if(listBeanList.size()<=0) {
                    showToast("没有查找到相关数据");
                }
                merchantListAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }
        }else{
            showToast(merchantInfo.getMsg());
        }
    }

    @Override
    public void onChecked(int state) {
        this.state = state;
        // a new filter starts again from the first page
        page = 1;
        showProgress();
        certificationPresenter.GetCusList(token,keyword,state,page);
    }
}
