/*
 * Shows the orders for a chosen date as a list. The date defaults to today, can be picked from a
 * dialog, and the search icon sends it to the presenter. The presenter calls back either
 * resultNosign with the data or resultMsg with an error. A progress indicator is shown before each
 * request and hidden in both callbacks. The first response creates the list adapter. Later
 * responses refill the same list in place, and an empty result swaps the list for the no-data
 * layout.
 */
package com.valdetec.xb_android.module.alreadySignedNoSend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.AlreadySignedNoSendListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.AlreadySignedNoSendInfo;
import com.valdetec.xb_android.module.DialogCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.DatePickDialogUtil;
import com.valdetec.xb_android.utils.StringUtils;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 类名：AlreadySignedNoSendActivity <br>
 * 描述：已签收未反馈订单   V类 <br>
 */
public class AlreadySignedNoSendActivity extends AppBaseActivity implements DialogCallback, AlreadySignedNoSendContract.AlreadySignedNoSendView {
    /**
     * Runtime class name, used as the prefix for error log lines.
     */
    private String TAG = getClass().getName();
    private DatePickDialogUtil dateTimePicKDialog;
    /**
     * Holds the last date text read from the search box when a query was made.
     */
    private String SearchDate = "";
    @Bind(R.id.et_searchDate)
    EditText et_searchDate;  // 日期搜索框
    @Bind(R.id.iv_find)
    ImageView iv_find;       // 搜索按钮
    @Bind(R.id.lv_noSend)
    ListView lv_noSend;      // 数据展示列表
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata; // 没有数据页面

    private List<AlreadySignedNoSendInfo.ModelBean> alreadySignedNoSendList;  // 列表数据
    private AlreadySignedNoSendListAdapter alreadySignedNoSendListAdapter;    // 展示适配器
    /**
     * Created with this activity as its view, so results come back through resultNosign and
     * resultMsg.
     */
    private AlreadySignedNoSendPresenter alreadySignedNoSendPresenter = new AlreadySignedNoSendPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 当前视图
        setContentLayout(R.layout.activity_home_already_signed_no_send);

        // activity 标题
        setTitle("有派无签");

        // 初始化页面内容
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Pre-fills today's date in the same yyyy-MM-dd form sent in the query.
        et_searchDate.setText(formatter.format(System.currentTimeMillis()));
    }

    @OnClick({R.id.iv_find, R.id.et_searchDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find:   // 查询
                SearchDate = et_searchDate.getText().toString();
                if (StringUtils.isEmpty(SearchDate)) {
                    showToast("请输入日期");
                } else {
                    showProgress();
                    // Passes 0 as the bill code, so the query is made by date, net number and user
                    // id from preferences.
                    alreadySignedNoSendPresenter.nosign(token, 0, SearchDate, getSpfInt("NetNo"), getSpfString("login_uid"));
                }
                break;
            case R.id.et_searchDate:    // 选择日期
                dateTimePicKDialog = new DatePickDialogUtil(baseContext, this);
                dateTimePicKDialog.dateTimePicKDialog();
                break;
        }
    }

    @Override
    public void onClick(String content) {
        et_searchDate.setText(content);
    }


    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // A 401 code opens the login screen after the toast; any other code is shown and logged.
        if (code == 401) {
            showToast(msg);
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultNosign(AlreadySignedNoSendInfo alreadySignedNoSendInfo) {
        dismissProgress();
        if (alreadySignedNoSendInfo.isSuccess()) {
            if (alreadySignedNoSendListAdapter == null) {
                // The adapter keeps this exact list object, so later refreshes must change it in
                // place rather than replace the field.
                alreadySignedNoSendList = alreadySignedNoSendInfo.getModel();
                alreadySignedNoSendListAdapter = new AlreadySignedNoSendListAdapter(baseContext, R.layout.item_listview_already_signed_no_send, alreadySignedNoSendList);
                lv_noSend.setAdapter(alreadySignedNoSendListAdapter);
                lv_noSend.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            } else {
                // 复用适配器持有的列表
                alreadySignedNoSendList.clear();
                alreadySignedNoSendList.addAll(alreadySignedNoSendInfo.getModel());
                alreadySignedNoSendListAdapter.notifyDataSetChanged();
                lv_noSend.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
            // Runs after both branches, so an empty model overrides the visibility they just set
            // and shows the no-data layout.
            if (alreadySignedNoSendInfo.getModel().size() == 0) {
                lv_noSend.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        }
        // The server message is shown and logged for every response, whether or not it reports
        // success.
        showToast(alreadySignedNoSendInfo.getMsg());
        ALog.e(TAG + "  log error  " + alreadySignedNoSendInfo.getMsg());

    }
}
