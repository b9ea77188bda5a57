/*
 * Lets a user report a problem with a waybill. The user enters or scans the bill number, picks a
 * problem type from a two-level list, attaches camera photos and submits. Problem types are
 * requested through the presenter on resume until a successful resultType sets rootList, and that
 * method splits the flat list into roots and per-root child lists for the popup. Photo file paths
 * are kept in pathList, shown through GridAdapter, and removed via a preview screen. On submit,
 * each photo is shrunk, Base64-encoded and sent with the bill number, remark and chosen type
 * value, and the presenter callbacks hide the progress indicator and report the outcome.
 */
package com.valdetec.xb_android.module.problemDeal;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.GridAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ProblemTypeInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.BitmapUtils;
import com.valdetec.xb_android.utils.DoubleListPopViewUtil;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.utils.StringUtils;
import com.valdetec.xb_android.xb_lib.utils.ALog;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import xyz.cyvedor.scanlib.CaptureActivity;

/**
 * 功能：问题件处理
 */
public class ProblemDealActivity extends AppBaseActivity implements ProblemDealContract.ProblemDealView, MonitorEditTextCallback {

    private String TAG = getClass().getName();

    /**
     * Request code for the camera capture; the scanner uses 200 and the photo preview 10, and
     * onActivityResult tells them apart by these values.
     */
    private static final int REQUEST_IMAGE = 1;

    /**
     * File paths of the attached photos in capture order. The grid, the three-photo limit and the
     * submit encoding all read this list, and a deletion from the preview removes an entry by
     * index.
     */
    private List<String> pathList = new ArrayList<>();
    private GridAdapter gridAdapter;
    /**
     * Path and Uri of the photo being captured; startCamera sets them and they are read back when
     * the camera returns, so only the latest request's file is added.
     */
    private String picPath;
    private Uri picUri;

    private String[] imgPic;

    /**
     * These start empty. type stays empty until a sub-item is picked in the popup, and saveData
     * sends whatever it holds.
     */
    private String remark = "";
    private String type = "";
    private String billCode = "";


    private ProblemDealPresenter problemDealPresenter = new ProblemDealPresenter(this);

    private Intent intent;
    @Bind(R.id.et_billCode)
    EditText et_billCode;

    @Bind(R.id.et_problem_type)
    EditText et_problem_type;

    @Bind(R.id.et_remark)
    EditText et_remark;

    @Bind(R.id.gv_image)
    GridView gv_image;

    @Bind(R.id.btn_submit)
    Button btn_submit;

    @Bind(R.id.iv_scan)
    ImageView iv_scan;

    @Bind(R.id.iv_problem)
    ImageView iv_problem;

    /**
     * Index of the grid cell last opened for preview; onActivityResult removes this index when the
     * preview returns data.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_home_problem_deal);
        setTitle("问题件处理");
        // Puts a camera icon in the title bar's right view, whose clicks reach onClick alongside
        // iv_problem and start a photo capture.
        setRightTextView(0, "", null, null, ContextCompat.getDrawable(baseContext, R.mipmap.icon_photo_white), null);

        intent = getIntent();
        // Prefills the bill number from the launching intent; a missing extra gives null, which a
        // TextView shows as empty text.
        et_billCode.setText(intent.getStringExtra("pb_waybill_no"));

        gridAdapter = new GridAdapter(baseContext, pathList);
        gv_image.setAdapter(gridAdapter);

        SomeMonitorEditText someMonitorEditText = new SomeMonitorEditText();
        // This activity is passed as the MonitorEditTextCallback together with the submit button
        // and the two fields; its setEnabled below toggles the button.
        someMonitorEditText.SetMonitorEditText(this, btn_submit, et_billCode, et_problem_type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // rootList is set only by a successful resultType, so each resume requests the types again
        // until one succeeds, and after that no further request is made.
        if (rootList == null) {
            problemDealPresenter.type(token);
        }
    }

    @OnClick({R.id.btn_submit, R.id.et_problem_type, R.id.tv_top_right, R.id.iv_scan, R.id.iv_problem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Scanning needs camera permission first. 200 is the request code that
                // onActivityResult matches to read the scanned code.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            CaptureActivity.startBar(baseContext, 200);
                        } else {
                            showToast("请同意软件的权限，才能继续提供服务");
                        }
                    }
                });
                break;
            case R.id.et_problem_type:
                showAreaPopBtn();
                break;
            case R.id.tv_top_right:
            case R.id.iv_problem:
                // Three photos is the limit. Once three are attached iv_problem is hidden, so this
                // toast is normally reached from the top-right icon.
                if (pathList.size() == 3) {
                    showToast("最多上传三张图片");
                } else {
                    // Camera and storage permissions are requested together, and aBoolean is true
                    // only when all of them are granted.
                    rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        startCamera();
                                    } else {
                                        showToast("请同意软件的权限，才能继续提供服务");
                                    }
                                }
                            });
                }
                break;
            // Last case, so no break is needed.
            case R.id.btn_submit:
                saveData();
        }
    }

    private void saveData() {
        // The texts are read at submit time, so edits and scans made after setup are included.
        billCode = et_billCode.getText().toString();
        remark = et_remark.getText().toString();
        // the bill number is sent as a number
        if (!StringUtils.isDigital(billCode)) {
            showToast("无效单号");
            return;
        }

        // getSmallBitmap downscales each path before Base64 encoding, so imgPic holds one string
        // per photo in pathList order. With no photos it is an empty array and the submit still
        // goes ahead.
        imgPic = new String[pathList.size()];
        for (int i = 0; i < pathList.size(); i++) {
            imgPic[i] = BitmapUtils.bitmapToBase64(BitmapUtils.getSmallBitmap(pathList.get(i)));
        }

        showProgress();
        // billCode has passed StringUtils.isDigital. parseLong still throws NumberFormatException
        // for a value beyond the long range, for example twenty nines, since the largest long has
        // 19 digits.
        problemDealPresenter.create(token, Long.parseLong(billCode), imgPic, remark, type);
    }

    @Override
    protected void onScan(String code) {
        et_billCode.setText(code);
    }

    public void startCamera() {
        // Each capture gets a fresh path. Through EXTRA_OUTPUT the camera writes the full-size
        // image to that file, so the result intent is not read for the picture.
        picPath = StringUtils.getPicPath(baseContext, "image");
        picUri = Uri.fromFile(new File(picPath));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @OnItemClick(R.id.gv_image)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Overwrites both the position and intent fields; the stored position is what
        // onActivityResult removes when the preview returns data.
        this.position = position;
        this.intent = new Intent(baseContext, PhotoPreviewActivity.class);
        this.intent.putExtra("path", pathList.get(position));
        startActivityForResult(this.intent, 10);
    }

    @Override
    public void setEnabled(boolean enabled, int id) {
        btn_submit.setEnabled(enabled);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // Code 401 opens LoginActivity without finishing this screen; any other code shows the
        // message and logs it.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    private DoubleListPopViewUtil doubleListPopViewUtil;

    private List<ProblemTypeInfo.ListBean> rootList;
    private List<List<ProblemTypeInfo.ListBean>> subItemList;
    private int selectedPosition;

    @Override
    public void resultType(ProblemTypeInfo problemTypeInfo) {
        dismissProgress();
        if (problemTypeInfo.getSuccess()) {
            rootList = new ArrayList<>();
            subItemList = new ArrayList<>();
            // Builds the two-level list. Each item with parent_id 0 becomes a root, and a nested
            // scan collects the items whose parent_id equals that root's id. For example, roots
            // with ids 1 and 2 and an item 5 whose parent is 1 give rootList [1, 2] and
            // subItemList [[5], []], so the indexes of the two lists always line up. The scan
            // makes size squared comparisons.
            for (int i = 0, size = problemTypeInfo.getList().size(); i < size; i++) {
                if (problemTypeInfo.getList().get(i).getParent_id() == 0) {
                    rootList.add(problemTypeInfo.getList().get(i));
                    List<ProblemTypeInfo.ListBean> temp = new ArrayList<>();
                    for (int j = 0; j < size; j++) {
                        if (problemTypeInfo.getList().get(j).getParent_id() == problemTypeInfo.getList().get(i).getId()) {
                            temp.add(problemTypeInfo.getList().get(j));
                        }
                    }
                    subItemList.add(temp);
                }
            }
        }
        // The server message is shown on success and failure alike; after a failure rootList keeps
        // its previous value, null at first.
        showToast(problemTypeInfo.getMsg());
    }

    @Override
    public void resultCreate(BaseResultsInfo resultsInfo) {
        dismissProgress();
        // Success shows an info message; a failure only shows the server message and keeps the
        // entered data on screen.
        if (resultsInfo.isSuccess()) {
            showInfo("问题件提交成功");
        } else {
            showToast(resultsInfo.getMsg());
        }
    }

    @Override
    protected void onInfoClick() {
        // Finishes the current activity as tracked by AppManager.
        AppManager.getAppManager().finishActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照完成
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // picPath still holds the path chosen in startCamera, so the captured file is
            // appended, and at three photos the add icon is hidden.
            pathList.add(picPath);
            gridAdapter.updateAdapter(pathList);
            if (pathList.size() == 3) {
                iv_problem.setVisibility(View.GONE);
            }
        }
        // Scanner result: only the null check guards this branch, so any returned intent sets the
        // bill number whatever the result code.
        if (requestCode == 200 && data != null) {
            et_billCode.setText(data.getStringExtra("code"));
        }
        // Preview result: any non-null intent from the preview removes the photo at the stored
        // position, and in every case the add icon reappears while fewer than three remain.
        if (requestCode == 10) {
            if (data != null) {
                pathList.remove(position);
                gridAdapter.updateAdapter(pathList);
            }
            if (pathList.size() < 3) {
                iv_problem.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showAreaPopBtn() {
        // The popup reads rootList and subItemList as they are at this moment, so the types have
        // to be loaded before it opens. A tap on a root stores its index; a tap on a child uses
        // that index to pick the name shown in the field and the value sent as type.
        doubleListPopViewUtil = new DoubleListPopViewUtil(this, et_problem_type, rootList, subItemList) {
            @Override
            public void onRootListviewOnClick(View view, int rootPosition) {
                ProblemDealActivity.this.selectedPosition = rootPosition;
            }

            @Override
            public void onSubListviewOnClick(View view, int subPosition) {
                ProblemDealActivity.this.et_problem_type.setText(ProblemDealActivity.this.subItemList.get(ProblemDealActivity.this.selectedPosition).get(subPosition).getName());
                ProblemDealActivity.this.type = ProblemDealActivity.this.subItemList.get(ProblemDealActivity.this.selectedPosition).get(subPosition).getValue();
                ProblemDealActivity.this.doubleListPopViewUtil.dismiss();
            }
        };
        doubleListPopViewUtil.show();
    }
}
