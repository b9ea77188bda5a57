/*
 * Shows a paged list of certification review notices: onCreate requests page 1, swipe-down and
 * load-more change Page and request again, and the presenter calls back into
 * resultRegioncustomlist, which fills or extends certificationNoticeInfoList. Marking a notice
 * read through onRead starts a second request whose success reloads page 1. Page is shared by
 * every request path, so the response handler decides from its current value whether to replace or
 * append.
 */
package com.valdetec.xb_android.module.certificationnotice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.CertificationNoticeListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.CertificationNoticeInfo;
import com.valdetec.xb_android.module.CertificationNoticeCallback;
import com.valdetec.xb_android.module.certification.CertificationActivity;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.List;

//认证审核通知
public class CertificationNoticeActivity extends AppBaseActivity implements CertificationNoticeContract.CertificationNoticeView, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, CertificationNoticeCallback {
    /**
     * Prefix for the log lines written by resultMsg and resultCheckMessagelist.
     */
    private String TAG = getClass().getName();
    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.lv_certification_notice)
    ListView lv_certification_notice;

    private CertificationNoticeListAdapter certificationNoticeListAdapter;
    /**
     * Built in the field initializer with this activity as its view, so responses come back
     * through the CertificationNoticeView methods below.
     */
    private CertificationNoticePresenter certificationNoticePresenter = new CertificationNoticePresenter(this);

    /**
     * Page is the 1-based page last requested; it is 1 after onCreate, onRefresh and a successful
     * read, and grows by one on each onLoad.
     */
    private int Page = 1, pageCount = 0;
    /**
     * Null until the first successful page arrives, then holds every loaded row; onItemClick and
     * onRead index into it by list position.
     */
    private List<CertificationNoticeInfo.ExceptioninfosBean> certificationNoticeInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_certification_notice);
        setTitle("认证审核通知");

        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        setListener();
        showProgress();
        certificationNoticePresenter.Regioncustomlist(token, Page);
    }

    @OnItemClick(R.id.lv_certification_notice)
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Positions at or past the data size are ignored, so a click on a row not backed by a
        // notice does nothing.
        if (position < certificationNoticeInfoList.size()) {
            int state = certificationNoticeInfoList.get(position).getAuthType();
            // AuthType 1 or 2 only shows a message; any other value offers to reopen
            // CertificationActivity in edit mode.
            if (state == 1 || state == 2) {
                showInfo("该条数据不可编辑");
            } else {

                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setMessage("是否重新编辑")
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes the notice's cus_id with type "editor" and request code
                                // 0; position is final so this later click handler can read it.
                                startActivityForResult(new Intent(baseContext, CertificationActivity.class)
                                        .putExtra("type", "editor")
                                        .putExtra("cus_id", certificationNoticeInfoList.get(position).getCus_id()),
                                        0);
                            }
                        }).create();
                alertDialog.show();
            }
        }
    }

    @Override
    public void resultMsg(String Msg, int result) {
        dismissProgress();
        showToast(Msg);
        ALog.e(TAG + "  log error  " + Msg);
    }

    @Override
    public void resultRegioncustomlist(CertificationNoticeInfo certificationNoticeInfo) {
        dismissProgress();
        if (certificationNoticeInfo.isSuccess()) {
            pageCount = certificationNoticeInfo.getPageCount();
            // The first successful response creates the adapter; later ones reuse it and change
            // certificationNoticeInfoList in place.
            if (certificationNoticeListAdapter == null) {
                certificationNoticeInfoList = certificationNoticeInfo.getExceptioninfos();
                certificationNoticeListAdapter = new CertificationNoticeListAdapter(baseContext, R.layout.item_listview_certification_notice, certificationNoticeInfo.getExceptioninfos(), this);
                lv_certification_notice.setAdapter(certificationNoticeListAdapter);
            } else {
                // Page 1, after a refresh or a read, replaces the rows; a higher page appends,
                // e.g. Page 3 adds its rows after those of pages 1 and 2.
                if (Page == 1)
                    certificationNoticeInfoList.clear();
                certificationNoticeInfoList.addAll(certificationNoticeInfo.getExceptioninfos());
                certificationNoticeListAdapter.notifyDataSetChanged();
            }
            // Only an empty first page switches to the no-data view; an empty later page leaves
            // the list as it is.
            if (certificationNoticeInfo.getExceptioninfos().size() == 0 && Page == 1) {
                swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            } else {
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        }
        // The server message is toasted whether or not the request succeeded.
        showToast(certificationNoticeInfo.getMsg());
    }

    @Override
    public void resultCheckMessagelist(BaseResultsInfo resultsInfo) {
        dismissProgress();
        if (resultsInfo.isSuccess()) {
            // A successful read resets to page 1 and reloads, so the list is rebuilt from the
            // first page.
            Page = 1;
            showProgress();
            certificationNoticePresenter.Regioncustomlist(token, Page);
        }
        showToast(resultsInfo.getMsg());
        ALog.e(TAG + "  log error  " + resultsInfo.getMsg());
    }

    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @Override
    public void onLoad() {
        // The request starts 2000 ms after the gesture, and the loading indicator is cleared right
        // after sending it, not when the response arrives.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                Page++;
                certificationNoticePresenter.Regioncustomlist(token, Page);
                swipe_container.setLoading(false);
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting Page before the request makes resultRegioncustomlist clear the old
                // rows instead of appending.
                Page = 1;
                certificationNoticePresenter.Regioncustomlist(token, Page);
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onRead(int position) {
        showProgress();
        certificationNoticePresenter.CheckMessagelist(token, certificationNoticeInfoList.get(position).getAuditid());
    }
}
