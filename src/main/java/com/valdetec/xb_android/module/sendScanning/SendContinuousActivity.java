/*
 * Runs continuous scanning of delivery bill codes, with a camera scan fragment at the top and the
 * scanned records listed below. Each digit-only code that the presenter does not already hold is
 * stored through the presenter, then added to the list with a sound. The presenter reports back
 * through the SendContinuousView callbacks, which keep the adapter and count label in step with
 * what is stored for userNo. Submit uploads all listed records and clears store and list on
 * success; on failure it highlights the bill whose number appears in the server message.
 */
package com.valdetec.xb_android.module.sendScanning;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.valdetec.xb_android.entity.SendScanningInfo;
import com.valdetec.xb_android.module.OnDeleteListener;
import com.valdetec.xb_android.module.ScanType;
import xyz.cyvedor.dialog.deletedialoglib.DeltetDialog;
import com.valdetec.xb_android.utils.SoundPoolUtils;
import com.valdetec.xb_android.utils.StringUtils;

import xyz.cyvedor.dialog.deletedialoglib.InfoDialog;
import xyz.cyvedor.scanlib.ScanFragment;
import xyz.cyvedor.scanlib.view.IScan;
import xyz.cyvedor.scanlib.view.ViewfinderParam;

public class SendContinuousActivity extends AppBaseActivity implements IScan, SendScanningContract.SendContinuousView, OnDeleteListener {

    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.tv_count)
    TextView tv_count;

    private String TAG = getClass().getName();
    private SendScanningListAdapter adapter;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;
    private SoundPoolUtils soundPoolUtils;
    private DeltetDialog deleteDialog;
    /**
     * Holds the record being scanned. onScan fills it, and onInsertSendScanning adds this same
     * object to the list before replacing it, so it must not be swapped in between.
     */
    private SendScanningInfo data = new SendScanningInfo();

    private SendScanningPresenter sendScanningPresenter;

    /**
     * The presenter is created at construction, before onCreate, so it already exists when init
     * loads the stored records.
     */
    public SendContinuousActivity() {
        sendScanningPresenter = new SendScanningPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_send_continuous);
        setTitle("派件连扫");
        init();
    }

    public void init() {
        ScanFragment scanFragment = new ScanFragment();
        scanFragment.setiScan(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, scanFragment).commit();

        ViewfinderParam vp = new ViewfinderParam();
        vp.scanBoxWidth = screenW;
        // The scan box is half as tall as it is wide; on a 1080 px wide screen it is 1080 x 540.
        vp.scanBoxHeight = 1 * screenW / 2;
        vp.scanBoxMarginTop = 0;
        vp.titleHeight = getWindow().findViewById(android.R.id.content).getTop();
        scanFragment.setFinderRect(vp);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout_content.getLayoutParams();
        // Pushing the content down by the box height keeps the list below the scan area.
        lp.setMargins(0, vp.scanBoxHeight, 0, 0);
        layout_content.setLayoutParams(lp);
        soundPoolUtils = SoundPoolUtils.getInstance(this);
        deleteDialog = new DeltetDialog(this, false);
        deleteDialog.setOnDeleteListener(this);

        // The list starts with the records the presenter already holds for userNo.
        adapter = new SendScanningListAdapter(this, sendScanningPresenter.getAllSendScanning(userNo));
        lv_data.setAdapter(adapter);
        tv_count.setText(adapter.getCount() + "");
    }

    @OnClick(R.id.tv_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (adapter.getCount() == 0) {
                    showToast("数据为空无法上传");
                    return;
                }
                showProgress();
                // Uploads the adapter's records as their toString() text, together with the NetNo
                // and login_uid preference values. The reply arrives in resultScanupdate, which
                // hides the progress.
                sendScanningPresenter.scanupdate(token, adapter.getDatas().toString(), getSpfInt("NetNo"), getSpfString("login_uid"), ScanType.CONTINUOUS);
                break;
        }
    }

    @OnItemClick(R.id.lv_data)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int itemId = view.getId();
        final SendScanningInfo data = (SendScanningInfo) adapter.getItem(itemId);
        deleteDialog.show("您将删除单号：" + data.getBillcode(), data);
    }

    @Override
    public void onScan(String result) {
        // The code is checked only after it is put into the shared record; a rejected code stays
        // there until the next scan overwrites it.
        data.setBillcode(result);
        data.setCreate_user(userNo);
        if (StringUtils.isEmpty(data.getBillcode())) {
            showToast("无效单号");
            return;
        }
        if (!StringUtils.isDigital(data.getBillcode())) {
            showToast("无效单号");
            return;
        }
        if (sendScanningPresenter.findSendScanningBillCode(data.getBillcode())) {
            showToast("单号重复");
            return;
        }
        sendScanningPresenter.insertSendScanning(data, ScanType.CONTINUOUS);
    }

    @Override
    public void resultMsg(String msg, int flag) {
        dismissProgress();
        showToast(msg);
    }

    @Override
    public void onInsertSendScanning() {
        adapter.addData(data);
        tv_count.setText(adapter.getCount() + "");
        soundPoolUtils.palySound(true);
        data = new SendScanningInfo();
    }

    @Override
    public void onDeleteSendScanning(SendScanningInfo info) {
        adapter.remove(info);
        tv_count.setText(adapter.getCount() + "");
    }

    @Override
    public void resultScanupdate(BaseResultsInfo info) {
        dismissProgress();
        if (info.isSuccess()) {
            // After a successful upload, the stored records for userNo and the shown list are both
            // emptied, leaving a count of 0.
            sendScanningPresenter.deleteAllSendScanning(userNo);
            adapter.clear();
            tv_count.setText(adapter.getCount() + "");
        } else {
            String number = "";
            String msg = info.getMsg();
            if (!StringUtils.isEmpty(msg)) {
                number = RegexUtil.getNumber(msg);
            }
            // Only a bill found in the list is marked and shown in a dialog; otherwise just the
            // toast below appears.
            int i = adapter.findPosition(number);
            if (i!=-1) {
                adapter.setErrorOrder(number);
                showInfo(msg, new InfoDialog.defButtonListener() {
                    @Override
                    public void end(Object obj) {
                        // The dialog hands back i, and the scroll goes to the position mirrored
                        // from the end; with 5 items and i = 1 it scrolls to position 3.
                        lv_data.smoothScrollToPosition(adapter.getCount() - 1 - (int) obj);
                    }
                }, i);
            }
        }
        // The server message is toasted in every case, including next to the error dialog.
        showToast(info.getMsg());
    }

    @Override
    public void OnDelete(Object obj) {
        // Called back by the delete dialog set up in init. The list only shrinks when the
        // presenter reports onDeleteSendScanning.
        sendScanningPresenter.deleteSendScanningBillCode((SendScanningInfo) obj, ScanType.CONTINUOUS);
    }
}
