/*
 * Runs the conventional dispatch scan screen. Bill numbers are typed, read by the camera or passed
 * to onScan; each is checked, stored in a local table and shown in a list with a running count,
 * and the whole list is uploaded in one request. The activity drives a SendScanningPresenter built
 * in its constructor and gets results back through the SendScanningView callbacks, which update
 * the adapter and the count text. A search by destination name downloads records into the same
 * table, but only while the local list is empty. The reused data field holds the record being
 * saved and is replaced after each successful insert.
 */
package com.valdetec.xb_android.module.sendScanning;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdetec.stobaselibrary.utils.RegexUtil;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.SendScanningListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.BaseSendScanningInfo;
import com.valdetec.xb_android.entity.SendScanningInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.OnDeleteListener;
import com.valdetec.xb_android.module.ScanType;
import com.valdetec.xb_android.module.login.LoginActivity;
import xyz.cyvedor.dialog.deletedialoglib.DeltetDialog;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.utils.StringUtils;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.List;

import rx.functions.Action1;

import xyz.cyvedor.dialog.deletedialoglib.InfoDialog;
import xyz.cyvedor.scanlib.CaptureActivity;

/**
 * 派件扫描
 */

public class SendScanningActivity extends AppBaseActivity implements SendScanningContract.SendScanningView, OnDeleteListener, MonitorEditTextCallback {

    /**
     * Used as a prefix when server errors are logged in resultMsg.
     */
    private String TAG = getClass().getName();
    private SendScanningPresenter sendScanningPresenter;

    private SendScanningListAdapter adapter;

    @Bind(R.id.et_desName)
    EditText et_desName;
    //运单号
    @Bind(R.id.et_billCode)
    EditText et_billCode;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_size)
    TextView tv_size;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.iv_scan)
    ImageView iv_scan;
    @Bind(R.id.btn_save)
    Button btn_save;
    private DeltetDialog deleteDialog;
    /**
     * Base tag for the text monitors: SCAN_TYPE belongs to the bill-code field and save button,
     * SCAN_TYPE + 1 to the destination field and search button, and setEnabled maps them back.
     */
    private final int SCAN_TYPE = 0;
    /**
     * Record being built; btn_save and onScan fill it, and onInsertSendScanning hands this same
     * instance to the adapter before replacing it, so a later scan cannot change a row already
     * listed.
     */
    private SendScanningInfo data = new SendScanningInfo();
    /**
     * Holds the last downloaded list so onInsertSendScanningList can show it after the presenter
     * has stored it.
     */
    private List<SendScanningInfo> sendScanningInfoList;

    private String desName = "";

    /**
     * The presenter is created before onCreate and keeps this activity as its conventional view;
     * this constructor leaves its continuous view unset.
     */
    public SendScanningActivity() {
        sendScanningPresenter = new SendScanningPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_home_send_scanning);
        setTitle("派件扫描");
        setRightTextView(0, "连扫模式", null, null, null, null);
        init();
        // The tags passed here are the ones setEnabled checks, so each button is paired with the
        // field that matches its tag.
        new SomeMonitorEditText().SetMonitorEditText(this, SCAN_TYPE, btn_save, et_billCode);
        new SomeMonitorEditText().SetMonitorEditText(this, SCAN_TYPE + 1, btn_search, et_desName);
    }

    public void init() {
        deleteDialog = new DeltetDialog(this, false);
        deleteDialog.setOnDeleteListener(this);

        // The list starts from the rows already stored for userNo, so unsent scans from an earlier
        // session reappear and the count text shows how many there are.
        adapter = new SendScanningListAdapter(this, sendScanningPresenter.getAllSendScanning(userNo));
        lv_data.setAdapter(adapter);

        tv_size.setText(adapter.getCount() + "");
    }

    @OnClick({R.id.btn_submit, R.id.btn_search, R.id.iv_scan, R.id.btn_save, R.id.tv_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Upload is refused with a toast when the list has no rows.
                if (adapter.getCount() == 0) {
                    showToast("数据为空无法上传");
                    break;
                }
                showProgress();
                // The whole list goes up in one call as its string form, with the network number
                // and user id read from preferences; resultScanupdate or resultMsg later dismisses
                // the progress dialog.
                sendScanningPresenter.scanupdate(token, adapter.getDatas().toString(), getSpfInt("NetNo"), getSpfString("login_uid"), ScanType.CONVENTIONAL);
                break;

            case R.id.btn_search:
                // A search is refused while local rows remain, since its result is stored in the
                // same table and then replaces the list contents through setDatas.
                if (adapter.getCount() > 0) {
                    showToast("先上传本地数据");
                    break;
                }
                desName = et_desName.getText().toString();

                showProgress();
                // The bill code argument is passed empty; only the destination name is filled in.
                sendScanningPresenter.sendjian(token, "", desName, getSpfInt("NetNo"), getSpfString("login_uid"));
                break;
            case R.id.tv_top_right:
                startActivity(new Intent(baseContext, SendContinuousActivity.class));
                break;
            case R.id.btn_save:
                // Copies the typed number and the current user into data, then runs the same
                // checks as onScan through saveData.
                data.setBillcode(et_billCode.getText().toString());
                data.setCreate_user(userNo);
                saveData();
                break;
            case R.id.iv_scan:
                // Camera permission is requested on each tap; if it is granted, the capture screen
                // opens with request code 200, the code onActivityResult checks for.
                rxPermissions.request(Manifest.permission.CAMERA
                ).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // 巴枪扫描
                            CaptureActivity.startBar(baseContext, 200);
                        } else {
                            // 权限被拒绝
                            showToast("请同意软件的权限，才能继续提供服务");
                        }
                    }
                });

                break;


        }
    }

    //点击条目提示删除
    @OnItemClick(R.id.lv_data)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = view.getId();
        SendScanningInfo data = (SendScanningInfo) adapter.getItem(position);
        // The chosen record goes to the dialog along with the message, so OnDelete receives it
        // back once the user confirms.
        deleteDialog.show("您将删除单号：" + data.getBillcode(), data);

    }

    /**
     * Rejects an empty number, one that StringUtils.isDigital refuses and one the local table
     * already holds, each with a toast; otherwise it inserts, and on success the presenter calls
     * onInsertSendScanning before this method returns.
     */
    private void saveData() {
        //判断单号是否有效
        if (StringUtils.isEmpty(data.getBillcode())) {
            showToast("无效单号");
        } else if (!StringUtils.isDigital(data.getBillcode())) {
            showToast("无效单号");
        } else if (sendScanningPresenter.findSendScanningBillCode(data.getBillcode())) {
            showToast("单号重复");
        } else {
            // A failed insert triggers no callback, so the field keeps its text and data keeps its
            // values.
            sendScanningPresenter.insertSendScanning(data, ScanType.CONVENTIONAL);
        }

    }

    @Override
    protected void onScan(String order) {
        data.setBillcode(order);
        data.setCreate_user(userNo);
        saveData();

    }

    @Override
    public void setEnabled(boolean enabled, int tag) {
        // Tags other than the two set up in onCreate are ignored.
        if (tag == 0 + SCAN_TYPE) {
            btn_save.setEnabled(enabled);
        } else if (tag == 1 + SCAN_TYPE) {
            btn_search.setEnabled(enabled);
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // Code 401 opens the login screen instead of showing the message; any other code,
        // including the 0 the presenter uses for local failures, is shown and logged.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void onInsertSendScanning() {
        adapter.addData(data);
        tv_size.setText(adapter.getCount() + "");
        // A fresh record replaces data so the instance now held by the adapter is not reused, and
        // clearing the field prepares it for the next number.
        data = new SendScanningInfo();
        et_billCode.setText("");
    }

    @Override
    public void onInsertSendScanningList() {
        // Replaces the list contents with the downloaded records instead of appending them.
        adapter.setDatas(sendScanningInfoList);
        tv_size.setText(adapter.getCount() + "");
    }

    @Override
    public void onDeleteSendScanning(SendScanningInfo info) {
        adapter.remove(info);
        tv_size.setText(adapter.getCount() + "");
    }

    /**
     * 网络数据返回
     */
    @Override
    public void resultSendjian(BaseSendScanningInfo baseSendScanningInfo) {
        dismissProgress();
        if (baseSendScanningInfo.isSuccess()) {
            // Must be set before the insert, because insertSendScanning calls
            // onInsertSendScanningList before returning, and that callback reads this field.
            sendScanningInfoList = baseSendScanningInfo.getModel();
            sendScanningPresenter.insertSendScanning(baseSendScanningInfo.getModel());
        }
        showToast(baseSendScanningInfo.getMsg());
    }

    /**
     * 上传单号
     */
    @Override
    public void resultScanupdate(BaseResultsInfo baseResultsInfo) {
        dismissProgress();
        if (baseResultsInfo.isSuccess()) {
            //删除本地所有单号
            sendScanningPresenter.deleteAllSendScanning(userNo);
            adapter.clear();
            tv_size.setText(adapter.getCount() + "");
        } else {
            String msg = baseResultsInfo.getMsg();
            String order = "";
            if (!StringUtils.isEmpty(msg)) {
                // On failure the number RegexUtil takes from the server message is treated as the
                // rejected bill code; an empty message leaves order empty, and findPosition then
                // decides whether any row matches.
                order = RegexUtil.getNumber(msg);
            }
            int i = adapter.findPosition(order);
            // Only when the code matches a listed row is it marked as the error and the info
            // dialog shown, with that row's index as the dialog tag.
            if (i != -1) {
                adapter.setErrorOrder(order);
                showInfo(msg, new InfoDialog.defButtonListener() {
                    @Override
                    public void end(Object tag) {
                        // The tag is the index from findPosition, counted back from the end of the
                        // list: with 10 rows and index 2 the list scrolls to position 7.
                        lv_data.smoothScrollToPosition(adapter.getCount() - 1 - (Integer) tag);
                    }
                }, i);
            }
        }
        // The server message is shown as a toast whether the upload succeeded or not.
        showToast(baseResultsInfo.getMsg());

    }

    @Override
    public void OnDelete(Object obj) {
        // Runs when the delete dialog is confirmed; the presenter removes the record from the
        // table and then calls onDeleteSendScanning to drop it from the list.
        sendScanningPresenter.deleteSendScanningBillCode((SendScanningInfo) obj, ScanType.CONVENTIONAL);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 200 that carry an intent are used; the returned "code"
        // extra fills the bill-code field but is not saved until save is pressed.
        if (requestCode == 200 && data != null) {
            //巴枪扫描结果
            et_billCode.setText(data.getStringExtra("code"));
        }
    }


}
