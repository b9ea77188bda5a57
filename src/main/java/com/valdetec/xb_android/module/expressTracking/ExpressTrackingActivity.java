/*
 * Lets the user type or scan a waybill number and shows its tracking steps in a list. The scan
 * icon opens a barcode capture screen, and its result is written into the input and then handled
 * like a click on the find icon. The find path trims the input, shows progress and asks the
 * presenter to query with the session token. The presenter answers through resultExpressTracking
 * or resultMsg, and both hide progress. resultExpressTracking refills the shared scanList that the
 * adapter was built on, then toggles the empty-state view.
 */
package com.valdetec.xb_android.module.expressTracking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.ExpressInfoListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.ExpressInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import xyz.cyvedor.scanlib.CaptureActivity;

/**
 * 快递跟踪：输入或扫描运单号，显示物流轨迹
 */
public class ExpressTrackingActivity extends AppBaseActivity implements ExpressTrackingContract.ExpressTrackingView, View.OnClickListener {

    /**
     * Request code that onActivityResult matches to pick out the scan result.
     */
    private static final int REQUEST_GET_CODE = 200;
    private EditText et_billCode;
    private ListView lv_express;
    private View activity_take_nodata;
    /**
     * The adapter was built on this same list, so the list is changed in place with clear and
     * addAll and the adapter notified, never reassigned.
     */
    private final List<ExpressInfo.DataBean.ScanListBean> scanList = new ArrayList<>();
    private ExpressInfoListAdapter adapter;
    /**
     * Built during field initialisation with this activity as its view; results come back on the
     * main thread because of the model's observeOn.
     */
    private ExpressTrackingPresenter presenter = new ExpressTrackingPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_express_tracking);
        setTitle("快递跟踪");
        et_billCode = (EditText) findViewById(R.id.et_billCode);
        lv_express = (ListView) findViewById(R.id.lv_express);
        activity_take_nodata = findViewById(R.id.activity_take_nodata);
        adapter = new ExpressInfoListAdapter(baseContext, R.layout.item_listview_express_info, scanList);
        lv_express.setAdapter(adapter);
        findViewById(R.id.iv_find).setOnClickListener(this);
        findViewById(R.id.iv_scan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than iv_scan takes the query path, including the EditText passed in from
        // onActivityResult.
        if (v.getId() == R.id.iv_scan) {
            CaptureActivity.startBar(baseContext, REQUEST_GET_CODE);
            return;
        }
        String billCode = et_billCode.getText().toString().trim();
        if (StringUtils.isEmpty(billCode)) {
            showToast("请输入单号");
            return;
        }
        showProgress();
        presenter.expressTracking(token, billCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a null Intent is filtered out. resultCode is not checked, so any returned Intent
        // starts a query.
        if (requestCode == REQUEST_GET_CODE && data != null) {
            et_billCode.setText(data.getStringExtra("code"));
            // Passes the input view itself to the click handler, so the scanned code goes through
            // the same empty check and query.
            onClick(et_billCode);
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        showToast(msg);
        // A 401 code opens the login screen without finishing this one, so this screen stays in
        // the back stack.
        if (code == 401) {
            startActivity(new Intent(baseContext, LoginActivity.class));
        }
    }

    @Override
    public void resultExpressTracking(ExpressInfo expressInfo) {
        dismissProgress();
        scanList.clear();
        // Only the first data entry's scan list is shown. A false status, null data or empty data
        // shows the status message and leaves the list empty.
        if (expressInfo.isStatus() && expressInfo.getData() != null && !expressInfo.getData().isEmpty()) {
            scanList.addAll(expressInfo.getData().get(0).getScanList());
        } else {
            showToast(expressInfo.getStatusMessage());
        }
        adapter.notifyDataSetChanged();
        // The empty-state view shows whenever no rows were added, including after a failed reply.
        activity_take_nodata.setVisibility(scanList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
