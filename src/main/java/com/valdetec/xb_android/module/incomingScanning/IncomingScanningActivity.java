/*
 * Builds a per-user list of scanned bill codes, each tagged with goods type, destination and
 * creator, and submits the whole list in one request. One mutable data object holds the entry in
 * progress: the spinner, the destination picker and the save or scan actions fill it. saveData
 * then validates it and asks the presenter for an intercept check. On success, onCheckntercept
 * asks the presenter to store the entry, and onInsertIncomingScanning appends it to the adapter
 * and starts a new object. The network result callbacks each dismiss the progress shown before
 * their request.
 */
package com.valdetec.xb_android.module.incomingScanning;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.GoodsSignTypeAdapter;
import com.valdetec.xb_android.adapter.IncomingScanningListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.entity.IncomingScanningInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.OnDeleteListener;
import com.valdetec.xb_android.module.ScanType;
import com.valdetec.xb_android.module.login.LoginActivity;
import xyz.cyvedor.dialog.deletedialoglib.DeltetDialog;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.utils.StringUtils;

import java.util.List;

import rx.functions.Action1;

import xyz.cyvedor.scanlib.CaptureActivity;

public class IncomingScanningActivity extends AppBaseActivity implements IncomingScanningContract.IncomingScanningView, OnDeleteListener,MonitorEditTextCallback {

    private String TAG = getClass().getName();
    @Bind(R.id.et_destination)
    EditText et_destination;
    @Bind(R.id.et_billCode)
    EditText et_billCode;
    @Bind(R.id.sp_goods_type)
    Spinner sp_goods_type;
    @Bind(R.id.et_desName)
    EditText et_desName;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.tv_size)
    TextView tv_size;
    @Bind(R.id.incoming_scanning)
    ListView incoming_scanning;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.iv_scan)
    ImageView iv_scan;

    private IncomingScanningListAdapter adapter;
    private DeltetDialog deleteDialog;
    /**
     * Replaced by a new object after each insert rather than reset, so the instance just passed to
     * adapter.addData is not modified afterwards.
     */
    private IncomingScanningInfo data = new IncomingScanningInfo();
    private IncomingScanningPresenter incomingScanningPresenter = new IncomingScanningPresenter(this);
    /**
     * Filled by resultGoods. The spinner listener indexes it by position, so it must follow the
     * same order as the spinner adapter's items.
     */
    private List<GoodsSignTypeInfo.ModelBean> modelBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_home_incoming_scanning);
        setTitle("收件扫描");
        setRightTextView(0,"收件连扫",null,null,null,null);
        init();

        // Opening the picker on focus as well as on click means the tap that focuses the field
        // already opens it. Both paths use request code 0, which onActivityResult checks.
        et_destination.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    startActivityForResult(new Intent(baseContext,DestinationActivity.class),0);
                }
            }
        });

        // Passes this as the callback. Its setEnabled only toggles btn_save.
        new SomeMonitorEditText().SetMonitorEditText(this,btn_save,et_billCode);
    }
    @Override
    public void onResume(){
        super.onResume();
        // Read on every resume, so a name stored while this screen was paused appears when the
        // user returns.
        et_desName.setText(getSpfString("EmpName"));
    }

    public void init() {
        // Starts the goods-type request. The spinner has no adapter until resultGoods sets one.
        incomingScanningPresenter.dicvalue(ScanType.CONVENTIONAL);
        deleteDialog = new DeltetDialog(this, false);
        deleteDialog.setOnDeleteListener(this);
        // The list starts from the entries already stored for userNo, so unsubmitted scans are
        // still there when the screen is reopened.
        adapter = new IncomingScanningListAdapter(baseContext, incomingScanningPresenter.getAllIncomingScanning(userNo));
        incoming_scanning.setAdapter(adapter);
        // The empty-string prefix turns the int into text. Passing the int alone would make
        // setText treat it as a string resource id.
        tv_size.setText("" + adapter.getCount());
        sp_goods_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only changes the entry in progress. Nothing is stored until a save or a scan
                // passes saveData.
                data.setGoodsType(modelBeanList.get(position).getDv_value());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.et_destination, R.id.btn_save, R.id.btn_submit,R.id.iv_scan,R.id.tv_top_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_destination:
                startActivityForResult(new Intent(baseContext, DestinationActivity.class), 0);
                break;

            case R.id.iv_scan:
                // Camera permission is requested on every tap. The scanner uses request code 200,
                // and onActivityResult only writes its code into et_billCode without saving it.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            CaptureActivity.startBar(baseContext, 200);
                        } else {
                            showToast("请同意软件的权限，才能继续提供服务");
                        }
                    }
                });

                break;
            case R.id.btn_save:
                // Manual entry: the typed code and the current user go into data before
                // validation.
                data.setBillCode(et_billCode.getText().toString());
                data.setCreate_user(userNo);
                saveData();
                break;
            case R.id.btn_submit:
                // Refuses an empty submit. Otherwise the adapter's data list, converted with
                // toString, is sent as the json argument.
                if (adapter.getCount() == 0) {
                    showToast("无法提交空数据");
                    return;
                }
                showProgress();
                incomingScanningPresenter.scancreate(token, adapter.getDatas().toString(), getSpfInt("NetNo"), getSpfString("login_uid"),ScanType.CONVENTIONAL);
                break;
            case R.id.tv_top_right:
                startActivity(new Intent(baseContext,IncomingContinuousActivity.class));
                break;
        }
    }

    @Override
    protected void onScan(String order) {
        data.setBillCode(order);
        data.setCreate_user(userNo);
        saveData();
    }

    /**
     * The checks run in order and stop at the first failure: the 1000-entry cap, a chosen goods
     * type, a non-empty code that passes StringUtils.isDigital, then the duplicate lookup. For
     * example, a list of 999 can still take one entry, but once it holds 1000, every save stops at
     * the first check.
     */
    private void saveData(){
        if (adapter.getCount() >= 1000) {
            showInfo("扫描数据已达上限");
        } else if (StringUtils.isEmpty(data.getGoodsType())) {
            showInfo("请选择物品类别");
        } else if (StringUtils.isEmpty(data.getBillCode()) || !StringUtils.isDigital(data.getBillCode())) {
            showToast("无效单号");
        } else if (incomingScanningPresenter.findIncomingScanningBillCode(data.getBillCode())) {
            showToast("单号重复");
        } else {
            showProgress("验证拦截件");
            incomingScanningPresenter.checkIntercept(token, data.getBillCode(),ScanType.CONVENTIONAL);
        }
    }

    /**
     * listView Item点击事件
     *
     * @param position 点击项索引
     */
    @OnItemClick(R.id.incoming_scanning)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IncomingScanningInfo data = (IncomingScanningInfo) adapter.getItem(view.getId());
        // The dialog carries the entry itself and hands it back through OnDelete.
        deleteDialog.show("您将删除单号：" + data.getBillCode(), data);
    }

    @Override
    public void setEnabled(boolean enabled, int tag) {
        btn_save.setEnabled(enabled);
    }
    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // HTTP 401 opens the login screen instead of showing msg. This activity is not finished.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void resultGoods(GoodsSignTypeInfo goodsSignTypeInfo) {
        dismissProgress();
        // On failure the spinner keeps whatever adapter it had, and the message is shown either
        // way.
        if (goodsSignTypeInfo.getSuccess()) {
            modelBeanList = goodsSignTypeInfo.getModel();
            sp_goods_type.setAdapter(new GoodsSignTypeAdapter(baseContext, goodsSignTypeInfo.getModel()
                    , "请选择物品类别"));
        }
        showToast(goodsSignTypeInfo.getMsg());
    }

    @Override
    public void resultScancreate(BaseResultsInfo resultsInfo) {
        dismissProgress();
        // Only a successful submit clears the stored entries for userNo and the adapter, so after
        // a failure the same list can be submitted again.
        if (resultsInfo.isSuccess()) {
            incomingScanningPresenter.deleteAllIncomingScanning(userNo);
            adapter.clear();
            tv_size.setText("" + adapter.getCount());
        }
        showInfo(resultsInfo.getMsg());
    }

    @Override
    public void onCheckntercept(BaseResultsInfo resultsInfo) {
        dismissProgress();
        // The entry is stored only once the server check succeeds. The list and counter are
        // updated later in onInsertIncomingScanning.
        if (resultsInfo.isSuccess()) {
            incomingScanningPresenter.insertIncomingScanning(data,ScanType.CONVENTIONAL);
        }
        showToast(resultsInfo.getMsg());
    }


    @Override
    public void onInsertIncomingScanning() {
        adapter.addData(data);
        tv_size.setText("" + adapter.getCount());
        // Goods type and destination carry over to the next entry, so repeated saves to one
        // destination only need a new code. Bill code and creator are set again on each save.
        String GoodsType = data.getGoodsType();
        long des_no = data.getDes_no();
        String des_name = data.getDes_name();
        data = new IncomingScanningInfo();
        data.setGoodsType(GoodsType);
        data.setDes_no(des_no);
        data.setDes_name(des_name);
        et_billCode.setText("");
    }

    @Override
    public void onDeleteIncomingScanning(IncomingScanningInfo data) {
        // Runs once the presenter reports the deletion, keeping the list and counter in line with
        // the stored entries.
        adapter.remove(data);
        tv_size.setText("" + adapter.getCount());
    }

    @Override
    public void OnDelete(Object obj) {
        IncomingScanningInfo data = (IncomingScanningInfo) obj;
        incomingScanningPresenter.deleteIncomingScanningBillCode(data,ScanType.CONVENTIONAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the destination picker and 200 is the scanner. A null intent leaves
        // every field unchanged.
        if (requestCode == 0 && null != data) {
            // des_no falls back to 0 when the extra is missing.
            this.data.setDes_no(data.getLongExtra("des_no", 0));
            this.data.setDes_name(data.getStringExtra("des_name"));
            et_destination.setText(data.getStringExtra("des_name"));
        }
        if (requestCode == 200 && null != data) {
            et_billCode.setText(data.getStringExtra("code"));
        }
    }
}
