/*
 * Lets the user certify a customer: merchant name, one of three business types, two numeric
 * figures, destination areas with percentages for the first two types, and up to six photos.
 * onCreate reads the "type" extra; "add" takes the merchant from the intent, while "editor" asks
 * the presenter for saved data, which resultGetCusEditInfoById writes into the form. Areas are
 * picked in a popup whose checks build checkedList, and confirming rebuilds one percentage row per
 * area in ll_area. Submitting validates the form and uploads each photo through the presenter.
 * Only when every upload callback has succeeded does it build the JSON and send it with the
 * uploaded image paths.
 */
package com.valdetec.xb_android.module.certification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.GridAdapter;
import com.valdetec.xb_android.adapter.AreaListAdapter;
import com.valdetec.xb_android.adapter.SpinnerAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.AreaInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.CertificaInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.AreaListCallback;
import com.valdetec.xb_android.module.certification.image.PhotoPickerIntent;
import com.valdetec.xb_android.module.certification.image.SelectModel;
import com.valdetec.xb_android.module.problemDeal.PhotoPreviewActivity;
import com.valdetec.xb_android.utils.ScreenUtils;
import com.valdetec.xb_android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 客户认证
 */

public class CertificationActivity extends AppBaseActivity implements CertificationContract.CertificationView, AreaListCallback {
    /**
     * Used only for the log line in onActivityResult.
     */
    private String            TAG                       = getClass().getName();
    @Bind(R.id.et_merchants)
    EditText                  et_merchants;
    @Bind(R.id.sp_merchant_type)
    Spinner                   sp_merchant_type;
    @Bind(R.id.ll_destination)
    LinearLayout              ll_destination;
    @Bind(R.id.ll_area)
    LinearLayout              ll_area;
    @Bind(R.id.btn_submit)
    Button                    btn_submit;
    @Bind(R.id.tv_customerinfo_first)
    TextView                  tv_customerinfo_first;
    @Bind(R.id.et_customerinfo_first)
    EditText                  et_customerinfo_first;
    @Bind(R.id.tv_customerinfo_second)
    TextView                  tv_customerinfo_second;
    @Bind(R.id.et_customerinfo_second)
    EditText                  et_customerinfo_second;
    @Bind(R.id.gv_image)
    GridView                  gv_image;
    /**
     * Set to spinner position plus one, so 1, 2 or 3. It stays 0 until the spinner first reports a
     * selection. The validation and JSON branches handle only 1 to 3.
     */
    private int               authType                  = 0;
    /**
     * Holds the launching intent's mode: "add" or "editor".
     */
    private String            type                      = "";
    /**
     * In editor mode this is filled from the int extra "cus_id". For a merchant picked through
     * request code 0 it comes from the result.
     */
    private String            merchantId                = "";
    /**
     * Order matters: index 0 becomes authType 1, so these labels must line up with the three
     * branches in onCheckType, onClick and onSubmit.
     */
    private String[]          MerchantType              = new String[]{"大件", "小件", "综合业务"};
    /**
     * Stays null until resultGetSystemAreaeList succeeds. The popup adapter and onChecked index
     * into it.
     */
    private List<AreaInfo.AreasBean> modelBeanList;
    private AreaListAdapter   areaListAdapter;
    private SpinnerAdapter    spinnerAdapter;
    /**
     * The business type that the editor's data selects, until the spinner reports it.
     */
    private int               loadedType;
    /**
     * Created with this activity as its view, so every request's outcome comes back through the
     * result methods below.
     */
    private CertificationPresenter certificationPresenter = new CertificationPresenter(this);
    /**
     * Photo paths from the picker. loadAdpater appends the placeholder entry to this same list, so
     * after a pick its last element is the placeholder, not a photo.
     */
    private ArrayList<String> list                      = new ArrayList<>();
    /**
     * Backing list of the grid. It always ends with the placeholder entry that opens the picker.
     */
    private ArrayList<String> imagePaths                = new ArrayList<>();
    public final  int         REQUEST_CAMERA_CODE       = 10;
    public final  int         REQUEST_PREVIEW_CODE      = 20;
    private GridAdapter       gridAdapter;
    /**
     * Number of upload callbacks received for the current submit. It is compared with list.size()
     * - 1, the number of real photos.
     */
    public        int         updataImageCount          = 0;
    public        int         updataImageSuccessCount   = 0;
    /**
     * Has one slot per photo index, six to match the picker's maximum. Each slot is filled by the
     * upload callback that carries that index.
     */
    private       String[]    img                       = new String[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_certification);
        setTitle("客户认证");
        // The intent must carry "type", since equals is called on it. Any other value skips both
        // branches and leaves merchantId empty.
        type = getIntent().getStringExtra("type");
        if (type.equals("add")) {
            merchantId = getIntent().getStringExtra("merchantId");
            et_merchants.setText(getIntent().getStringExtra("merchantName"));
        } else if (type.equals("editor")) {
            // The id arrives as an int, defaulting to 0. It is kept as a string for submitting and
            // parsed back for the lookup.
            merchantId = String.valueOf(getIntent().getIntExtra("cus_id", 0));
            showProgress();
            certificationPresenter.GetCusEditInfoById(token, Integer.parseInt(merchantId));
        }
        spinnerAdapter = new SpinnerAdapter(baseContext, MerchantType);
        sp_merchant_type.setAdapter(spinnerAdapter);
        sp_merchant_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: picking the second label gives position 1, so authType becomes 2.
                authType = position + 1;
                // The type loaded for editing has already been shown with its rows by onSetData.
                if (authType == loadedType) {
                    return;
                }
                // Once the user picks another type, the guard is dropped. Picking the loaded type
                // again later then resets the form like any other choice. Example: loaded type 2
                // is reported and returns early; picking 1 clears loadedType; picking 2 again runs
                // onCheckType(2) and removes the rows.
                loadedType = 0;
                onCheckType(authType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Must come before the area request, because resultGetSystemAreaeList sets its adapter on
        // lv_area, which initPopupWindow creates.
        initPopupWindow();
        showProgress();
        certificationPresenter.GetSystemAreaeList(token);
        // Treats densityDpi pixels, about one inch, as a column width, with at least three
        // columns. Example: screenW 1080 at 480 dpi gives 2, raised to 3.
        int columnWidth = getResources().getDisplayMetrics().densityDpi;
        int columnCount = screenW / columnWidth;
        if (columnCount < 3) {
            columnCount = 3;
        }
        gv_image.setNumColumns(columnCount);
        // The grid starts with only the placeholder cell, which onItemClick turns into the photo
        // picker.
        imagePaths.add("000000");
        gridAdapter = new GridAdapter(baseContext, imagePaths);
        gv_image.setAdapter(gridAdapter);
        et_customerinfo_first.addTextChangedListener(new MyWatcher(et_customerinfo_first));
        // Both figure fields accept digits and a decimal point only. onClick relies on this when
        // it parses them as floats.
        et_customerinfo_first.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_customerinfo_second.addTextChangedListener(new MyWatcher(et_customerinfo_second));
        et_customerinfo_second.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @OnClick({R.id.ll_destination, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_destination:
                // Snapshots the current selection before clearing it. If the popup is closed
                // without confirming, the dismiss listener restores checkedList from this copy.
                confirmedList = new ArrayList<AreaInfo.AreasBean>(checkedList);
                checkedList.clear();
                // A new adapter is set on each opening, built from the full area list, while
                // checkedList starts empty.
                areaListAdapter = new AreaListAdapter(baseContext, modelBeanList, this);
                lv_area.setAdapter(areaListAdapter);
                showPopupWindow(v);
                break;
            case R.id.btn_submit:
                // Type 1 checks run in order, and the first failure shows its message and returns
                // without uploading.
                if (authType == 1)//日均重量	泡实系数	发件比例(%)
                {
                    if (StringUtils.isEmpty(et_customerinfo_first.getText().toString())) {
                        showToast("日均重量不能为空");
                        return;
                    }
                    if (Float.parseFloat(et_customerinfo_first.getText().toString()) <= 0) {
                        showToast("日均重量必须大于0");
                        return;
                    }
                    if (StringUtils.isEmpty(et_customerinfo_second.getText().toString())) {
                        showToast("泡实系数不能为空");
                        return;
                    }
                    if (Float.parseFloat(et_customerinfo_second.getText().toString()) <= 0) {
                        showToast("泡实系数必须大于0");
                        return;
                    }
                    // At least one area row has to exist before percentages are checked.
                    if (ll_area.getChildCount() <= 0) {
                        showToast("请填写发件比例");
                        return;
                    }
                    // Row i of ll_area is paired with checkedList entry i, because initView adds
                    // rows in list order. Only a total above 100 fails. Example: 40 and 60 give
                    // 100 and pass, while 40 and 70 give 110 and are rejected.
                    float Scale = 0;
                    for (int i = 0; i < checkedList.size(); i++) {
                        View view = ll_area.getChildAt(i);
                        et_proportion = (EditText) view.findViewById(R.id.et_proportion);

                        String proportion = et_proportion.getText().toString();
                        if (StringUtils.isEmpty(proportion)) {
                            showToast("发件比例不能为空");
                            return;
                        }
                        if (Float.parseFloat(proportion) <= 0) {
                            showToast("发件比例必须大于0");
                            return;
                        }
                        Scale = Scale + Float.parseFloat(proportion);
                    }
                    if (Scale > 100) {
                        showToast("发件比例总和不能超过100%");
                        return;
                    }
                }
                // Same checks as type 1, with the labels for daily count and single weight.
                if (authType == 2)//日均件量	单重	发件比例(%)
                {
                    if (StringUtils.isEmpty(et_customerinfo_first.getText().toString())) {
                        showToast("日均件量不能为空");
                        return;
                    }
                    if (Float.parseFloat(et_customerinfo_first.getText().toString()) <= 0) {
                        showToast("日均件量必须大于0");
                        return;
                    }
                    if (StringUtils.isEmpty(et_customerinfo_second.getText().toString())) {
                        showToast("单重不能为空");
                        return;
                    }
                    if (Float.parseFloat(et_customerinfo_second.getText().toString()) <= 0) {
                        showToast("单重必须大于0");
                        return;
                    }
                    if (ll_area.getChildCount() <= 0) {
                        showToast("请填写发件比例");
                        return;
                    }
                    float Scale = 0;
                    for (int i = 0; i < checkedList.size(); i++) {
                        View view = ll_area.getChildAt(i);
                        et_proportion = (EditText) view.findViewById(R.id.et_proportion);

                        String proportion = et_proportion.getText().toString();
                        if (StringUtils.isEmpty(proportion)) {
                            showToast("发件比例不能为空");
                            return;
                        }
                        if (Float.parseFloat(proportion) <= 0) {
                            showToast("发件比例必须大于0");
                            return;
                        }
                        Scale = Scale + Float.parseFloat(proportion);
                    }
                    if (Scale > 100) {
                        showToast("发件比例总和不能超过100%");
                        return;
                    }
                }
                // Type 3 hides the destination row, so no area rows are checked.
                if (authType == 3)//均票价	单重（kg）
                {
                    if (StringUtils.isEmpty(et_customerinfo_first.getText().toString())) {
                        showToast("均票价不能为空");
                        return;
                    }
                    if (Float.parseFloat(et_customerinfo_first.getText().toString()) <= 0) {
                        showToast("均票价必须大于0");
                        return;
                    }
                    if (StringUtils.isEmpty(et_customerinfo_second.getText().toString())) {
                        showToast("单重不能为空");
                        return;
                    }
                    if (Float.parseFloat(et_customerinfo_second.getText().toString()) <= 0) {
                        showToast("单重必须大于0");
                        return;
                    }
                }
                // Submitting starts with the photo uploads. onSubmit runs later, from
                // resultUpDataImage, once every upload has answered.
                try {
                    onSubmitImage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @OnItemClick({R.id.gv_image})
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The placeholder cell opens the picker, and any other cell opens a preview of that photo.
        String imgs = (String) parent.getItemAtPosition(position);

        if ("000000".equals(imgs)) {
            // Read access to storage must be granted before the picker opens. A refusal only shows
            // a message.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                PhotoPickerIntent intent = new PhotoPickerIntent(baseContext);
                                intent.setSelectModel(SelectModel.MULTI);
                                intent.setShowCarema(true); // 是否显示拍照
                                intent.setMaxTotal(6); // 最多选择照片数量
                                // Passes the current paths so the picker shows them as already
                                // selected.
                                intent.setSelectedPaths(list); // 已选中的照片地址， 用于回显选中状态
                                startActivityForResult(intent, REQUEST_CAMERA_CODE);
                            } else {
                                showToast("请同意软件的权限，才能继续提供服务");
                            }
                        }
                    });

        } else {
            Intent mIntent = new Intent(baseContext, PhotoPreviewActivity.class);
            // imagePaths is filled from list in the same order by loadAdpater, so the grid
            // position indexes the same path in list.
            mIntent.putExtra("path", list.get(position));
            startActivityForResult(mIntent, REQUEST_PREVIEW_CODE);
        }
    }

    /**
     * Rebuilds one row per entry of checkedList, in list order, which onClick and onSubmit rely on
     * when they read row i. Afterwards the fields et_proportion and tv_area refer only to the last
     * row; other code looks up each row's input again.
     */
    public void initView() {
        ll_area.removeAllViews();
        for (int i = 0; i < checkedList.size(); i++) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = mLayoutInflater.inflate(R.layout.layout_merchants_destination, null);
            et_proportion = (EditText) mView.findViewById(R.id.et_proportion);
            et_proportion.addTextChangedListener(new MyWatcher(et_proportion));
            et_proportion.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            tv_area = (TextView) mView.findViewById(R.id.tv_area);
            tv_area.setText(checkedList.get(i).getName() + ":" + checkedList.get(i).getItems());
            // The stored percentage is a fraction and is shown as a percent. Example: 0.25 is
            // displayed as "25.0".
            et_proportion.setText(checkedList.get(i).getPercentage() * 100.0F + "");
            ll_area.addView(mView);
        }
    }

    /**
     * 选择了什么业务
     *
     * @param type
     */
    private void onCheckType(int type) {
        // Sets labels and hints for the chosen type. The destination row is shown for types 1 and
        // 2 and hidden for type 3.
        if (type == 1) {
            ll_destination.setVisibility(View.VISIBLE);
            tv_customerinfo_first.setText("日均重量");
            tv_customerinfo_second.setText("泡实系数");
            et_customerinfo_first.setHint("单位kg");
            et_customerinfo_second.setHint("");
        } else if (type == 2) {
            ll_destination.setVisibility(View.VISIBLE);
            tv_customerinfo_first.setText("日均件量");
            tv_customerinfo_second.setText("单重");
            et_customerinfo_first.setHint("");
            et_customerinfo_second.setHint("单位kg");
        } else if (type == 3) {
            ll_destination.setVisibility(View.GONE);
            tv_customerinfo_first.setText("均票价");
            tv_customerinfo_second.setText("单重");
            et_customerinfo_first.setHint("");
            et_customerinfo_second.setHint("单位kg");
        }
        // Every area row is removed whenever a type is applied, so the user must pick destinations
        // again.
        ll_area.removeAllViews();
    }

    public void onSubmitImage() throws JSONException {
        showProgress();
        // Counters and slots are reset so that a retried submit does not count callbacks from an
        // earlier attempt.
        updataImageCount = 0;
        updataImageSuccessCount = 0;
        img = new String[6];
        // list ends with the placeholder, so two entries mean at least one photo. Example: three
        // photos give size 4, and indices 0 to 2 are uploaded.
        if (list.size() >= 2) {
            for (int i = 0; i < list.size() - 1; i++) {
                // The index is passed along so its callback can store the returned path in img at
                // the same position.
                certificationPresenter.upDataImage(list.get(i), i);
            }
        } else {
            dismissProgress();
            showToast("请上传图片");
        }
    }

    /**
     * 提交
     */
    public void onSubmit() throws JSONException {
        // Builds one JSON object whose keys depend on authType. The area array pairs checkedList
        // entry i with row i of ll_area.
        JSONObject jsonObject = null;
        if (authType == 1) {
            jsonObject = new JSONObject();
            jsonObject.put("weight", et_customerinfo_first.getText().toString());
            jsonObject.put("coefficient", et_customerinfo_second.getText().toString());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < checkedList.size(); i++) {
                View view = ll_area.getChildAt(i);
                et_proportion = (EditText) view.findViewById(R.id.et_proportion);
                JSONObject jsonObjectArea = new JSONObject();
                jsonObjectArea.put("areaId", checkedList.get(i).getAreaId());
                // Entered percentages are sent as fractions. Example: 25 becomes 0.25.
                double f = Double.parseDouble(et_proportion.getText().toString()) / 100;
                jsonObjectArea.put("Scale", f);
                jsonArray.put(jsonObjectArea);
            }
            jsonObject.put("scale", jsonArray);
        }
        if (authType == 2) {
            jsonObject = new JSONObject();
            jsonObject.put("daily", et_customerinfo_first.getText().toString());
            jsonObject.put("weight", et_customerinfo_second.getText().toString());
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < checkedList.size(); i++) {
                View view = ll_area.getChildAt(i);
                et_proportion = (EditText) view.findViewById(R.id.et_proportion);
                JSONObject jsonObjectArea = new JSONObject();
                jsonObjectArea.put("areaId", checkedList.get(i).getAreaId());
                double f = Double.parseDouble(et_proportion.getText().toString()) / 100;
                jsonObjectArea.put("Scale", f);
                jsonArray.put(jsonObjectArea);
            }
            jsonObject.put("scale", jsonArray);
        }
        if (authType == 3) {
            jsonObject = new JSONObject();
            jsonObject.put("price", et_customerinfo_first.getText().toString());
            jsonObject.put("weight", et_customerinfo_second.getText().toString());
        }
        // Slots in img with no uploaded photo are sent unset.
        certificationPresenter.GetCusaddInfo(token, authType, merchantId, jsonObject.toString(), img);
    }

    private View       vPopupWindow;
    private PopupWindow    popupWindow;
    private TextView   tv_cancel;
    private ListView   lv_area;
    private Button     btn_determine;
    private LayoutInflater layoutInflater;
    private List<AreaInfo.AreasBean> checkedList = new ArrayList<AreaInfo.AreasBean>();
    // the areas of the rows shown, put back when the popup closes without confirming
    private List<AreaInfo.AreasBean> confirmedList = new ArrayList<AreaInfo.AreasBean>();
    private TextView       tv_area;
    private EditText       et_proportion;

    /**
     * 初始化popuwindow
     */
    public void initPopupWindow() {
        layoutInflater = (LayoutInflater) baseContext
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        vPopupWindow = layoutInflater.inflate(R.layout.layout_popupwindow_merchant_area, null, false);

        // Focusable, so the popup takes input while shown. It fills the width and the full screen
        // height.
        popupWindow = new PopupWindow(vPopupWindow, 0, 0, true);
        // 设置宽和高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ScreenUtils.getScreenHeight(baseContext));
        // 动画效果
        popupWindow.setAnimationStyle(R.style.popuwindow_from_bottom);
        // Draws a semi-transparent dimming background behind the list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        tv_cancel = (TextView) vPopupWindow.findViewById(R.id.tv_cancel);
        lv_area = (ListView) vPopupWindow.findViewById(R.id.lv_area);
        btn_determine = (Button) vPopupWindow.findViewById(R.id.btn_determine);
        // Cancel only dismisses. The dismiss listener then puts back the last confirmed selection.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // confirmedList has to be updated before dismiss, because the dismiss listener
                // restores checkedList from it. initView then builds rows for the confirmed areas.
                confirmedList = new ArrayList<AreaInfo.AreasBean>(checkedList);
                popupWindow.dismiss();
                initView();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, so whatever closes the popup leaves checkedList equal
                // to the last confirmed set.
                checkedList.clear();
                checkedList.addAll(confirmedList);
            }
        });
    }

    /**
     * 展示popuwindow
     */
    public void showPopupWindow(View view) {
        // Shows the popup at the bottom of the window containing the anchor view.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void resultMsg(String msg, int error) {
        // Generic presenter message path: it ends any running progress and shows the text.
        dismissProgress();
        showToast(msg);
    }

    @Override
    public void resultGetSystemAreaeList(AreaInfo areaInfo) {
        dismissProgress();
        // The area list is kept only on success. The message is shown either way.
        if (areaInfo.isSuccess()) {
            modelBeanList = areaInfo.getAreas();
            areaListAdapter = new AreaListAdapter(baseContext, modelBeanList, this);
            lv_area.setAdapter(areaListAdapter);
        }
        showToast(areaInfo.getMsg());
    }

    @Override
    public void resultGetCusaddInfo(BaseResultsInfo baseResultsInfo) {
        // On success, a dialog whose button closes the activity. The toast and progress dismissal
        // happen in both cases.
        if (baseResultsInfo.isSuccess()) {
            new AlertDialog.Builder(this).setMessage(baseResultsInfo.getMsg())
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create().show();
        }
        dismissProgress();
        showToast(baseResultsInfo.getMsg());
    }

    @Override
    public void resultUpDataImage(UpdataImageResponseInfo baseResultsInfo, int what) {
        // Each upload reports once. When the count reaches the number of photos, the request goes
        // ahead only if all of them succeeded. Example: three photos with one failure give count 3
        // and success 2, so the error message is shown.
        updataImageCount = updataImageCount + 1;
        if (baseResultsInfo.isSuccess()) {
            updataImageSuccessCount = updataImageSuccessCount + 1;
            img[what] = baseResultsInfo.getPath();
        }
        if (updataImageCount == list.size() - 1) {
            if (updataImageSuccessCount == list.size() - 1)
                try {
                    onSubmit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            else {
                dismissProgress();
                showInfo("图片上传时出现错误，请重试");
            }
        }
    }

    @Override
    public void resultGetCusEditInfoById(CertificaInfo certificaInfo) {
        // commodity_type 1 to 3 maps to spinner position type minus 1.
        if (certificaInfo.isSuccess()) {
            et_merchants.setText(certificaInfo.getData().getCus_name());
            // loadedType is set only when the spinner position will change. The onItemSelected
            // that follows then returns early instead of running onCheckType, which would remove
            // the rows onSetData builds here.
            if (sp_merchant_type.getSelectedItemPosition() != certificaInfo.getData().getCommodity_type() - 1) {
                loadedType = certificaInfo.getData().getCommodity_type();
            }
            sp_merchant_type.setSelection(certificaInfo.getData().getCommodity_type() - 1);
            onSetData(certificaInfo.getData().getCommodity_type(), certificaInfo);
        }
    }

    /**
     * Applies the same labels as onCheckType and also fills in the saved figures. Types 1 and 2
     * rebuild their area rows.
     */
    private void onSetData(int type, CertificaInfo certificaInfo) {
        if (type == 1) {
            ll_destination.setVisibility(View.VISIBLE);
            tv_customerinfo_first.setText("日均重量");
            tv_customerinfo_second.setText("泡实系数");
            et_customerinfo_first.setHint("单位kg");
            et_customerinfo_second.setHint("");
            // Concatenating with "" turns the stored number into the field's text.
            et_customerinfo_first.setText(certificaInfo.getData().getAvg_weight() + "");
            et_customerinfo_second.setText(certificaInfo.getData().getCoefficient_of_porosity() + "");
            onSetAreaData(certificaInfo);
        } else if (type == 2) {
            ll_destination.setVisibility(View.VISIBLE);
            tv_customerinfo_first.setText("日均件量");
            tv_customerinfo_second.setText("单重");
            et_customerinfo_first.setHint("");
            et_customerinfo_second.setHint("单位kg");
            et_customerinfo_first.setText(certificaInfo.getData().getAvgcount() + "");
            et_customerinfo_second.setText(certificaInfo.getData().getSingle() + "");
            onSetAreaData(certificaInfo);
        } else if (type == 3) {
            ll_destination.setVisibility(View.GONE);
            tv_customerinfo_first.setText("均票价");
            tv_customerinfo_second.setText("单重");
            et_customerinfo_first.setHint("");
            et_customerinfo_second.setHint("单位kg");
            et_customerinfo_first.setText(certificaInfo.getData().getAvg_fare() + "");
            et_customerinfo_second.setText(certificaInfo.getData().getSingle() + "");
        }
    }

    /**
     * Appends each saved area to checkedList as a new bean without clearing the list first, then
     * rebuilds the rows. A saved percentage of 0.3 shows as 30.0.
     */
    public void onSetAreaData(CertificaInfo certificaInfo) {
        if (certificaInfo.getData().getInfo().size() > 0) {
            for (int i = 0; i < certificaInfo.getData().getInfo().size(); i++) {
                AreaInfo.AreasBean areasBean = new AreaInfo.AreasBean();
                areasBean.setAreaId(String.valueOf(certificaInfo.getData().getInfo().get(i).getRegion_id()));
                areasBean.setName(certificaInfo.getData().getInfo().get(i).getRegion_name());
                areasBean.setItems(certificaInfo.getData().getInfo().get(i).getAreaName());
                areasBean.setPercentage(certificaInfo.getData().getInfo().get(i).getPercentage());
                checkedList.add(areasBean);
            }
            initView();
        }
    }

    /**
     * Callback from the area list adapter with a position in modelBeanList. It adds or removes
     * that bean from the pending selection.
     */
    @Override
    public void onChecked(int pos, boolean isChecked) {
        if (isChecked) {
            checkedList.add(modelBeanList.get(pos));
        } else {
            checkedList.remove(modelBeanList.get(pos));
        }
    }

    /**
     * activity返回
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 0 returns a chosen merchant, replacing both merchantId and the
                // displayed name.
                case 0:
                    if (data != null) {
                        merchantId = data.getStringExtra("merchantId");
                        et_merchants.setText(data.getStringExtra("merchantName"));
                    }
                    break;
                case REQUEST_CAMERA_CODE:
                    // Replaces list with the picker's result. loadAdpater then appends the
                    // placeholder to this same list.
                    list = data.getStringArrayListExtra("select_result");
                    Log.e(TAG, "list: list = [" + list.size());
                    loadAdpater(list);
                    break;
                case REQUEST_PREVIEW_CODE:
                    if (data != null) {
                        // The preview returns the path to delete, and it is removed from list by
                        // value.
                        list.remove(data.getStringExtra("path"));
                        gridAdapter.updateAdapter(list);
                    }
                    break;
            }
        }
    }

    /**
     * Clears imagePaths and refills it from paths with exactly one placeholder, placed last. paths
     * itself is changed too, so the caller's list also ends with the placeholder.
     */
    private void loadAdpater(ArrayList<String> paths) {
        if (imagePaths != null && imagePaths.size() > 0) {
            imagePaths.clear();
        }
        // A placeholder passed back from an earlier selection is removed first, so it is never
        // duplicated.
        if (paths.contains("000000")) {
            paths.remove("000000");
        }
        paths.add("000000");
        imagePaths.addAll(paths);
        // A new adapter is set so the grid shows the refilled list.
        gridAdapter = new GridAdapter(baseContext, imagePaths);
        gv_image.setAdapter(gridAdapter);
    }
}
