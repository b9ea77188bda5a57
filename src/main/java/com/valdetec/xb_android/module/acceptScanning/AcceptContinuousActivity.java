/*
 * Continuous-scan sign-for screen. Each code read by the embedded scanner is checked, stored
 * through the presenter and listed under the scan box, and the whole list is uploaded on submit.
 * The spinner's sign type is copied into a single working AcceptScanningInfo that each scan fills
 * in. After each insert callback that record is replaced by a new one that keeps the sign type.
 * Insert and delete callbacks update the adapter and count label. A successful upload clears the
 * stored records and the list, while a failed one marks the order number found in the error
 * message.
 */
package com.valdetec.xb_android.module.acceptScanning;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdetec.stobaselibrary.utils.RegexUtil;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.AcceptScanningListAdapter;
import com.valdetec.xb_android.adapter.GoodsSignTypeAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.module.OnDeleteListener;
import com.valdetec.xb_android.module.ScanType;
import xyz.cyvedor.dialog.deletedialoglib.DeltetDialog;
import com.valdetec.xb_android.utils.SoundPoolUtils;
import com.valdetec.xb_android.utils.StringUtils;

import java.util.List;

import xyz.cyvedor.dialog.deletedialoglib.InfoDialog;
import xyz.cyvedor.scanlib.ScanFragment;
import xyz.cyvedor.scanlib.view.IScan;
import xyz.cyvedor.scanlib.view.ViewfinderParam;

/**
 * 功能:签收连扫界面
 */

public class AcceptContinuousActivity extends AppBaseActivity implements IScan, AcceptScanningContract.AcceptContinuousView, OnDeleteListener {


    private String TAG = getClass().getName();
    @Bind(R.id.sp_accept_way)
    Spinner sp_accept_way;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;  //内容布局
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.tv_count)
    TextView tv_count; //数量

    @Bind(R.id.tv_submit)
    TextView tv_submit; //提交
    /**
     * Null until resultDicvalue gets a successful response; the spinner listener reads from it by
     * position.
     */
    private List<GoodsSignTypeInfo.ModelBean> modelBeanList;
    private AcceptScanningListAdapter adapter;
    /**
     * Working record for the next scan. onScan fills it, and onInsertAcceptScanning adds it to the
     * adapter and then replaces it, so each inserted row keeps its own object.
     */
    private AcceptScanningInfo data = new AcceptScanningInfo();
    /**
     * Created during field initialisation with this activity as its view, before onCreate runs.
     */
    private AcceptScanningPresenter acceptScanningPresenter = new AcceptScanningPresenter(this);
    private DeltetDialog deleteDialog; //删除提示框
    private SoundPoolUtils soundPoolUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_accept_continuous);
        setTitle("签收连扫");
        init();
    }

    private void init() {
        soundPoolUtils = SoundPoolUtils.getInstance(this);
        ScanFragment scanFragment = new ScanFragment();
        scanFragment.setiScan(this);
        // The scanner fragment goes into R.id.fragment and reports each decoded code to onScan
        // through setiScan.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, scanFragment).commit();
         /*设置扫描框参数*/
        ViewfinderParam vp = new ViewfinderParam();
        vp.scanBoxWidth = screenW;
        // The scan box spans the screen width at half that height; with screenW 1080 the box is
        // 1080 by 540.
        vp.scanBoxHeight = screenW * 1 / 2;
        vp.scanBoxMarginTop = 0;
        vp.titleHeight = getWindow().findViewById(android.R.id.content).getTop();//内容区域顶部偏移
        scanFragment.setFinderRect(vp);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout_content.getLayoutParams();
        // The list area gets a top margin equal to the box height, 540 in that example, so it
        // starts below the box instead of under it.
        layoutParams.setMargins(0, vp.scanBoxHeight, 0, 0);
        layout_content.setLayoutParams(layoutParams);
//    获取签收方式
        acceptScanningPresenter.dicvalue(ScanType.CONTINUOUS);
        deleteDialog = new DeltetDialog(this, false);
        deleteDialog.setOnDeleteListener(this);
        // The list starts from the presenter's getAllAcceptScanning for userNo, and the count
        // label is set from it straight away.
        adapter = new AcceptScanningListAdapter(this, acceptScanningPresenter.getAllAcceptScanning(userNo), "删除");
        lv_data.setAdapter(adapter);
        tv_count.setText("" + adapter.getCount());

        sp_accept_way.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen type's dv_value into the working record, which onScan needs to
                // be non-empty before it accepts a code.
                data.setSignType(modelBeanList.get(position).getDv_value());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // An empty list is rejected before any progress dialog or request.
                if (adapter.getCount() == 0) {
                    showToast("数据为空无法上传");
                } else {
                    showProgress();
                    // Sends the adapter's list as its toString text, with the token and the NetNo
                    // and login_uid from preferences. Both resultSignupdate and resultMsg dismiss
                    // the progress dialog shown above.
                    acceptScanningPresenter.signupdate(token, adapter.getDatas().toString(), getSpfInt("NetNo"), getSpfString("login_uid"), ScanType.CONTINUOUS);
                }
                break;
        }

    }

    /**
     * 单记录删除
     *
     * @param position
     */
    @OnItemClick({R.id.lv_data})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = view.getId();
        AcceptScanningInfo adapterData = (AcceptScanningInfo) adapter.getItem(position);
        // The record goes with the message, and OnDelete casts its argument back to
        // AcceptScanningInfo.
        deleteDialog.show("您将删除单号：" + adapterData.getBillCode(), adapterData);

    }

    @Override
    public void onScan(String result) {
        // The code is written into the working record before validation, so a rejected code stays
        // in its billCode until the next scan.
        data.setBillCode(result);
        data.setCreate_user(userNo);
        // Checks run in order: sign type chosen, code non-empty, code all digits, code not already
        // found. Only the first failing check shows a toast, and only a code passing all four is
        // inserted; for example "A123" stops at the digit check.
        if (StringUtils.isEmpty(data.getSignType())) {
            showToast("请选择签收方式");
        } else if (StringUtils.isEmpty(data.getBillCode())) {
            showToast("无效单号");
        } else if (!StringUtils.isDigital(data.getBillCode())) {
            showToast("无效单号");
        } else if (acceptScanningPresenter.findAcceptScanningBillCode(data.getBillCode())) {
            showToast("单号重复");
        } else {
            acceptScanningPresenter.insertAcceptScanning(data, ScanType.CONTINUOUS);
        }

    }


    @Override
    public void resultMsg(String msg, int resultCode) {
        // Shared result path: closes any progress dialog and shows the message.
        dismissProgress();
        showToast(msg);
    }

    @Override
    public void resultDicvalue(GoodsSignTypeInfo goodsSignTypeInfo) {
        // The list and spinner options change only on success; the message is toasted either way.
        if (goodsSignTypeInfo.getSuccess()) {
            modelBeanList = goodsSignTypeInfo.getModel();
            // The spinner shows the same list kept in modelBeanList, in white, with a prompt text.
            sp_accept_way.setAdapter(new GoodsSignTypeAdapter(baseContext, goodsSignTypeInfo.getModel(), ContextCompat.getColor(baseContext, R.color.white), "请选择签收方式"));
        }
        showToast(goodsSignTypeInfo.getMsg());
    }

    @Override
    public void onInsertAcceptScanning() {
        adapter.addData(data);
        tv_count.setText("" + adapter.getCount());
        // Plays the sound through the shared SoundPoolUtils instance after the row is added.
        soundPoolUtils.palySound(true);
        String signType = data.getSignType();
        // A fresh record keeps the chosen sign type, so the next scan needs no new selection and
        // cannot change the row just added.
        data = new AcceptScanningInfo();
        data.setSignType(signType);
    }

    @Override
    public void onDeleteAcceptScanning(AcceptScanningInfo accept) {
        // Takes the removed record, drops it from the adapter and refreshes the count.
        adapter.remove(accept);
        tv_count.setText("" + adapter.getCount());
    }

    @Override
    public void resultSignupdate(BaseResultsInfo baseResultsInfo) {
        dismissProgress();
        if (baseResultsInfo.isSuccess()) {
            // On success both the stored records for userNo and the shown list are cleared, so a
            // second submit has nothing to send.
            acceptScanningPresenter.deleteAllAcceptScanning(userNo);
            adapter.clear();
            tv_count.setText("" + adapter.getCount());
        } else {
            String msg = baseResultsInfo.getMsg();
            String orderNo = "";
            if (!StringUtils.isEmpty(msg)) {
                // RegexUtil.getNumber takes the number out of the error message as the failing
                // order number; with an empty message orderNo stays empty.
                orderNo = RegexUtil.getNumber(msg);
            }
            int position = adapter.findPosition(orderNo);
            // Only when that number is in the list is it marked and an info dialog shown;
            // otherwise just the toast below appears.
            if (position!=-1){
                adapter.setErrorOrder(orderNo);
                showInfo(msg, new InfoDialog.defButtonListener() {
                    @Override
                    public void end(Object position) {
                        // The dialog hands back the position, and the scroll target counts from
                        // the list end: with 10 rows and position 2 it scrolls to row 7.
                        lv_data.smoothScrollToPosition(adapter.getCount()-1-(int)position);
                    }
                },position);
            }
        }
        // The server message is toasted on both success and failure.
        showToast(baseResultsInfo.getMsg());
    }

    @Override
    public void OnDelete(Object bill) {
        // Deletion goes through the presenter; the list itself changes in onDeleteAcceptScanning.
        acceptScanningPresenter.deleteAcceptScanningBillCode((AcceptScanningInfo) bill, ScanType.CONTINUOUS);
    }
}
