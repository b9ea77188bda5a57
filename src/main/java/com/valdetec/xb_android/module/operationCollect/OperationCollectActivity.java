/*
 * Shows a daily operation summary for one chosen date. On create it sets the title, a refresh icon
 * and today's date. Each time the screen resumes, the refresh icon is tapped or a date is picked,
 * it shows a progress indicator and asks the presenter for the summary of operTime. The presenter
 * answers through resultScansum, which fills the four count views, or through resultMsg on
 * failure, and both dismiss the indicator. The four row layouts open ScanRecordFindActivity, each
 * with its own type value from 0 to 3.
 */
package com.valdetec.xb_android.module.operationCollect;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.OperationCollectInfo;
import com.valdetec.xb_android.module.DialogCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.DatePickDialogUtil;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.Date;

public class OperationCollectActivity extends AppBaseActivity implements DialogCallback, OperationCollectContract.OperationCollectView {
    private String TAG = getClass().getName();
    @Bind(R.id.arl_incoming_scanning)
    ConstraintLayout arl_incoming_scanning;
    @Bind(R.id.arl_send_scanning)
    ConstraintLayout arl_send_scanning;
    @Bind(R.id.arl_alreadysigned_nosend)
    ConstraintLayout arl_alreadysigned_nosend;
    @Bind(R.id.arl_problem_deal)
    ConstraintLayout arl_problem_deal;
    @Bind(R.id.tv_sjsm)
    TextView tv_sjsm;
    @Bind(R.id.tv_pjsm)
    TextView tv_pjsm;
    @Bind(R.id.tv_wtjsm)
    TextView tv_wtjsm;
    @Bind(R.id.tv_ypwq)
    TextView tv_ypwq;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.iv_time)
    ImageView iv_time;

    //时间日期对话框
    private DatePickDialogUtil dateTimePicKDialog;
    /**
     * Date string sent with every summary request and shown in tv_time; it is replaced whenever
     * the user picks a date.
     */
    private String operTime = "";

    /**
     * Built with this activity as the OperationCollectView, so scansum results come back to
     * resultScansum and resultMsg here.
     */
    private OperationCollectPresenter operationCollectPresenter = new OperationCollectPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_operation_collect);
        setTitle("操作汇总");
        setRightTextView(0, "", null, null, ContextCompat.getDrawable(baseContext, R.mipmap.icon_refresh_white), null);
        Date date = new Date();
        // getYear counts from 1900 and getMonth from 0, hence the two offsets. The int sum is
        // evaluated left to right before the first "-" turns the expression into a string. Fields
        // are not zero-padded, so month index 2 with day 5 ends in "-3-5".
        operTime = date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate();

        tv_time.setText(operTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the counts are reloaded
        // whenever the user comes back from a record list.
        showProgress();
        operationCollectPresenter.scansum(token, operTime, getSpfInt("NetNo"), getSpfString("login_uid"));
    }

    @OnClick({R.id.iv_time, R.id.arl_incoming_scanning, R.id.arl_send_scanning, R.id.arl_problem_deal, R.id.arl_alreadysigned_nosend, R.id.tv_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_time:
                // The picker reports the chosen date through onClick(String), because this
                // activity is passed to it as its DialogCallback.
                dateTimePicKDialog = new DatePickDialogUtil(baseContext, this);
                dateTimePicKDialog.dateTimePicKDialog();
                break;
            case R.id.arl_incoming_scanning:
                // The type extra tells ScanRecordFindActivity which list to show: 0 here, then 1,
                // 2 and 3 for the other three rows.
                startActivity(new Intent(baseContext, ScanRecordFindActivity.class).putExtra("type", 0));
                break;
            case R.id.arl_send_scanning:
                startActivity(new Intent(baseContext, ScanRecordFindActivity.class).putExtra("type", 1));
                break;
            case R.id.arl_problem_deal:
                startActivity(new Intent(baseContext, ScanRecordFindActivity.class).putExtra("type", 2));
                break;
            case R.id.arl_alreadysigned_nosend:
                startActivity(new Intent(baseContext, ScanRecordFindActivity.class).putExtra("type", 3));
                break;
            case R.id.tv_top_right:
                showProgress();
                operationCollectPresenter.scansum(token, operTime, getSpfInt("NetNo"), getSpfString("login_uid"));
                break;
        }
    }

    /**
     * DialogCallback entry point: stores the picked date, shows it, and reloads the summary for
     * that date.
     */
    @Override
    public void onClick(String date) {
        operTime = date;
        tv_time.setText(date);
        showProgress();
        operationCollectPresenter.scansum(token, operTime, getSpfInt("NetNo"), getSpfString("login_uid"));
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // Code 401 prompts the user to sign in again and opens LoginActivity; this screen is not
        // finished and stays underneath it.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultScansum(OperationCollectInfo operationCollectInfo) {
        dismissProgress();
        // Counts change only on success, and on failure the previous values remain. The message is
        // toasted and logged in either case.
        if (operationCollectInfo.isSuccess()) {
            tv_sjsm.setText("" + operationCollectInfo.getModel().getSjsm());
            tv_pjsm.setText("" + operationCollectInfo.getModel().getPjsm());
            tv_wtjsm.setText("" + operationCollectInfo.getModel().getWtjsm());
            tv_ypwq.setText("" + operationCollectInfo.getModel().getYpwq());
        }
        showToast(operationCollectInfo.getMsg());
        ALog.e(TAG + "  log error  " + operationCollectInfo.getMsg());
    }
}
