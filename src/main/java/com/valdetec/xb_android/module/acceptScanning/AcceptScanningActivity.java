/*
 * Drives the sign-off scanning screen: the user enters or scans a numeric bill code, picks a
 * sign-off type from a server-supplied list and may attach a photo. Each record is saved locally,
 * and later every saved record is submitted at once. User actions go to AcceptScanningPresenter,
 * and results come back through the view callbacks, which update the list adapter and the counter
 * text. The single mutable record in data gathers type, code, creator and photo URL across these
 * steps, and picPath tells whether a photo is pending. With a photo, the order is upload, then
 * local insert, then list refresh.
 */
package com.valdetec.xb_android.module.acceptScanning;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.bumptech.glide.Glide;
import com.valdetec.stobaselibrary.utils.RegexUtil;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.AcceptScanningListAdapter;
import com.valdetec.xb_android.adapter.GoodsSignTypeAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.OnDeleteListener;
import com.valdetec.xb_android.module.ScanType;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.module.problemDeal.PhotoPreviewActivity;
import xyz.cyvedor.dialog.deletedialoglib.DeltetDialog;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.utils.StringUtils;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

import xyz.cyvedor.dialog.deletedialoglib.InfoDialog;
import xyz.cyvedor.scanlib.CaptureActivity;

public class AcceptScanningActivity extends AppBaseActivity implements AcceptScanningContract.AcceptScanningView, OnDeleteListener, MonitorEditTextCallback {

    private String TAG = getClass().getName();
    /**
     * 图片浏览 requestCode
     */
    private final int REQUEST_SHOW_IMAGE = 2;
    /**
     * 扫码 requestCode
     */
    private final int REQUEST_GET_CODE = 3;
    /**
     * 拍照 requestCode
     */
    private final int REQUEST_IMAGE = 1;
    @Bind(R.id.et_billCode)
    EditText et_billCode;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.tv_size)
    TextView tv_size;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.iv_scan)
    ImageView iv_scan;
    @Bind(R.id.iv_accept)
    ImageView iv_accept;
    @Bind(R.id.sp_accept_way)
    Spinner sp_accept_way;
    /**
     * Holds the records saved for the current user; it feeds both the count in tv_size and the
     * submit payload.
     */
    private AcceptScanningListAdapter adapter;
    private DeltetDialog deleteDialog;
    /**
     * Sign-off types from the last successful dictionary response; the spinner position indexes
     * into it to get the value stored on data.
     */
    private List<GoodsSignTypeInfo.ModelBean> modelBeanList;
    /**
     * Record being built for the next save; onInsertAcceptScanning replaces it with a new one that
     * keeps only the sign-off type.
     */
    private AcceptScanningInfo data = new AcceptScanningInfo();
    private Uri picUri;
    /**
     * Empty means no photo is attached. iv_accept uses it to choose between taking and previewing
     * a photo, and saveData uses it to choose between a direct insert and an upload first.
     */
    private String picPath = "";
    private Intent intent;
    /**
     * Built with this activity as its view, so presenter results arrive through the callbacks
     * below.
     */
    private AcceptScanningPresenter acceptScanningPresenter = new AcceptScanningPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_home_accept_scanning);
        setTitle("签收扫描");
        setRightTextView(Color.TRANSPARENT, "签收连扫", null, null, null, null);
        init();
        // Ties btn_save's enabled state to the content of et_billCode through the setEnabled
        // callback.
        new SomeMonitorEditText().SetMonitorEditText(this, btn_save, et_billCode);
    }

    public void init() {
        // Requests the sign-off types; the spinner stays empty until resultDicvalue supplies them.
        acceptScanningPresenter.dicvalue(ScanType.CONVENTIONAL);
        deleteDialog = new DeltetDialog(this, false);
        deleteDialog.setOnDeleteListener(this);
        // Loads the records already stored for userNo, so unsubmitted saves reappear along with
        // their count.
        adapter = new AcceptScanningListAdapter(this, acceptScanningPresenter.getAllAcceptScanning(userNo), "");
        lv_data.setAdapter(adapter);
        tv_size.setText(adapter.getCount() + "");
        sp_accept_way.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner gets its adapter only in resultDicvalue, right after modelBeanList
                // is assigned there, so a selection always has a list to index.
                data.setSignType(modelBeanList.get(position).getDv_value());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_top_right, R.id.iv_scan, R.id.iv_accept, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Nothing is sent while the list is empty. Otherwise the whole adapter content
                // goes as one string from getDatas().toString(), with the network number and login
                // uid read from shared preferences.
                if (adapter.getCount() == 0) {
                    showToast("数据为空无法上传");
                } else {
                    showProgress();
                    acceptScanningPresenter.signupdate(token, adapter.getDatas().toString(), getSpfInt("NetNo"), getSpfString("login_uid"), ScanType.CONVENTIONAL);
                }
                break;
            case R.id.iv_scan:
                // The scanner opens only if camera permission is granted, and its code comes back
                // in onActivityResult under REQUEST_GET_CODE.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            CaptureActivity.startBar(baseContext, REQUEST_GET_CODE);
                        } else {
                            showToast("请同意软件的权限，才能继续提供服务");
                        }
                    }
                });
                break;
            case R.id.iv_accept:
                // With no photo yet, camera and storage permissions must both be granted before
                // the camera opens. With a photo, the preview screen opens instead and can discard
                // it.
                if (StringUtils.isEmpty(picPath)) {
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                startCamera();
                            } else {
                                showToast("请同意软件的权限，才能继续提供服务");
                            }
                        }
                    });
                } else {
                    intent = new Intent(baseContext, PhotoPreviewActivity.class);
                    intent.putExtra("path", picPath);
                    startActivityForResult(intent, REQUEST_SHOW_IMAGE);
                }
                break;
            case R.id.btn_save:
                // Manual save trims the typed code; onScan follows the same path with the code it
                // receives.
                data.setBillCode(et_billCode.getText().toString().trim());
                data.setCreate_user(userNo);
                saveData();
                break;
            case R.id.tv_top_right:
                startActivity(new Intent(baseContext, AcceptContinuousActivity.class));
                break;
        }
    }

    /**
     * 条目点击
     */
    @OnItemClick(R.id.lv_data)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int id1 = view.getId();
        AcceptScanningInfo data = (AcceptScanningInfo) adapter.getItem(id1);
        // The record itself is the dialog's payload and comes back to OnDelete if the user
        // confirms.
        deleteDialog.show("您将删除单号：" + data.getBillCode(), data);
    }

    private void saveData() {
        // Checks run in order and stop at the first failure: sign-off type chosen, code present,
        // code all digits, code not already stored. Only then is the record inserted directly, or,
        // when picPath is set, the photo is uploaded first and onUpdataImage does the insert.
        if (StringUtils.isEmpty(data.getSignType())) {
            showToast("请选择签收方式");
        } else if (StringUtils.isEmpty(data.getBillCode())) {
            showToast("无效单号");
        } else if (!StringUtils.isDigital(data.getBillCode())) {
            showToast("无效单号");
        } else if (acceptScanningPresenter.findAcceptScanningBillCode(data.getBillCode())) {
            showToast("单号重复");
        } else {
            if (StringUtils.isEmpty(picPath)) {
                addAccept(data);
            } else {
                showProgress();
                acceptScanningPresenter.updataImage(new File(picPath));
            }
        }
    }

    public void startCamera() {
        // The camera writes the image to this file through EXTRA_OUTPUT, so picPath already points
        // at the photo when the result arrives.
        picPath = StringUtils.getPicPath(baseContext, "image");
        picUri = Uri.fromFile(new File(picPath));
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // A 401 code sends the user to the login screen; any other failure only shows the message.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
        }
    }

    @Override
    public void resultSignupdate(BaseResultsInfo resultsInfo) {
        dismissProgress();
        if (resultsInfo.isSuccess()) {
            // On success the stored records for userNo and the list are both cleared, so the
            // counter drops to 0.
            acceptScanningPresenter.deleteAllAcceptScanning(userNo);
            adapter.clear();
            tv_size.setText(adapter.getCount() + "");
        } else {
            String msg = resultsInfo.getMsg();
            String order = "";
            if (!StringUtils.isEmpty(msg)) {
                // The number taken from the server message is matched against the listed bill
                // codes. A match is marked as the error row, and when the info dialog closes the
                // list scrolls to getCount() - 1 - tag, where tag is the matched position; with 5
                // rows and a match at 1 it scrolls to row 3.
                order = RegexUtil.getNumber(msg);
            }
            int i = adapter.findPosition(order);
            if (i != -1) {
                adapter.setErrorOrder(order);
                showInfo(msg, new InfoDialog.defButtonListener() {
                    @Override
                    public void end(Object tag) {
                        lv_data.smoothScrollToPosition(adapter.getCount() - 1 - (int) tag);
                    }
                }, i);
            }
        }
        showToast(resultsInfo.getMsg());
    }

    @Override
    public void resultDicvalue(GoodsSignTypeInfo goodsSignTypeInfo) {
        if (goodsSignTypeInfo.getSuccess()) {
            modelBeanList = goodsSignTypeInfo.getModel();
            // The spinner adapter is given a prompt text along with the list. On failure neither
            // changes and only the message is shown.
            sp_accept_way.setAdapter(new GoodsSignTypeAdapter(baseContext, goodsSignTypeInfo.getModel(), "请选择签收方式"));
        }
        showToast(goodsSignTypeInfo.getMsg());
    }

    @Override
    public void OnDelete(Object obj) {
        // Runs after the user confirms in the delete dialog; the row leaves the list only in
        // onDeleteAcceptScanning.
        acceptScanningPresenter.deleteAcceptScanningBillCode((AcceptScanningInfo) obj, ScanType.CONVENTIONAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_IMAGE) {
            // A cancelled capture leaves no photo to upload.
            if (resultCode != RESULT_OK) {
                picPath = "";
                return;
            }
            Glide.with(baseContext).load(picPath).into(iv_accept);
        }
        // A non-null result from the preview screen discards the attached photo, clearing both the
        // path and any uploaded URL and restoring the placeholder.
        if (requestCode == REQUEST_SHOW_IMAGE && intent != null) {
            Glide.with(baseContext).load(R.mipmap.icon_add_img).into(iv_accept);
            data.setFileUrl("");
            picPath = "";
        }
        if (requestCode == REQUEST_GET_CODE && intent != null) {
            // The scanned code only fills the text field; saving still needs btn_save.
            et_billCode.setText(intent.getStringExtra("code"));
        }
    }

    @Override
    public void setEnabled(boolean enabled, int tag) {
        // The tag is ignored because only btn_save is monitored.
        btn_save.setEnabled(enabled);
    }

    @Override
    protected void onScan(String order) {
        // Codes arriving here skip the text field and go straight through the same checks and save
        // as btn_save.
        data.setBillCode(order);
        data.setCreate_user(userNo);
        saveData();
    }

    @Override
    public void onUpdataImage(UpdataImageResponseInfo body) {
        dismissProgress();
        // Only status 1 leads to the insert; any other status leaves the record unsaved and only
        // shows the message.
        if (body.getStatus() == 1) {
            data.setFileUrl(body.getPath());
            addAccept(data);
        }
        showToast(body.getMsg());
    }

    @Override
    public void onInsertAcceptScanning() {
        adapter.addData(data);
        tv_size.setText(adapter.getCount() + "");
        // The local photo file is deleted once its record is listed, since that record already
        // carries the uploaded URL.
        if (!StringUtils.isEmpty(picPath)) {
            new File(picPath).delete();
        }
        String s = data.getSignType();
        // The new record keeps the chosen sign-off type so consecutive saves need not reselect it,
        // while code, photo and URL start empty.
        data = new AcceptScanningInfo();
        data.setSignType(s);
        picPath="";
        et_billCode.setText("");
        Glide.with(baseContext).load(R.mipmap.icon_add_img).into(iv_accept);
    }

    @Override
    public void onDeleteAcceptScanning(AcceptScanningInfo obj) {
        adapter.remove(obj);
        tv_size.setText(adapter.getCount() + "");
    }

    private void addAccept(AcceptScanningInfo data) {
        // Every insert, delete, dictionary request and submit from this screen passes
        // ScanType.CONVENTIONAL.
        acceptScanningPresenter.insertAcceptScanning(data, ScanType.CONVENTIONAL);
    }
}
