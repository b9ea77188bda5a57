/*
 * Runs continuous incoming-parcel scanning. A camera scan fragment feeds codes to onScan, which
 * validates each one and asks the presenter to check it for interception. onCheckntercept then has
 * the record stored, and onInsertIncomingScanning adds it to the list. One shared data record
 * carries the chosen goods type and destination between scans. Submit sends the whole list through
 * scancreate, and the destination arrives from DestinationActivity through onActivityResult.
 */
package com.valdetec.xb_android.module.incomingScanning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.valdetec.xb_android.module.OnDeleteListener;
import com.valdetec.xb_android.module.ScanType;
import com.valdetec.xb_android.module.login.LoginActivity;
import xyz.cyvedor.dialog.deletedialoglib.DeltetDialog;
import com.valdetec.xb_android.utils.SoundPoolUtils;
import com.valdetec.xb_android.utils.StringUtils;

import java.util.List;

import xyz.cyvedor.scanlib.ScanFragment;
import xyz.cyvedor.scanlib.view.IScan;
import xyz.cyvedor.scanlib.view.ViewfinderParam;

public class IncomingContinuousActivity extends AppBaseActivity implements IScan, IncomingScanningContract.IncomingContinuousView, OnDeleteListener {

    @Bind(R.id.et_destination)
    EditText et_destination;
    @Bind(R.id.sp_accept_way)
    Spinner sp_accept_way;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.layout_content)
    LinearLayout layout_content;

    private String TAG = this.getClass().getName();
    /**
     * The record being built for the next scan; after each insert it is replaced, not reused, so
     * the adapter keeps the earlier object.
     */
    private IncomingScanningInfo data = new IncomingScanningInfo();
    private IncomingScanningPresenter incomingScanningPresenter;
    private IncomingScanningListAdapter adapter;
    // 声音类
    private SoundPoolUtils soundPoolUtils;
    /**
     * Null until resultGoods succeeds; the spinner listener indexes it by the selected position.
     */
    private List<GoodsSignTypeInfo.ModelBean> modelBeanList;
    private DeltetDialog deleteDialog;

    public IncomingContinuousActivity() {
        incomingScanningPresenter = new IncomingScanningPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_incoming_continuous);
        setTitle("收件扫描");
        init();
    }

    private void init() {
        soundPoolUtils = SoundPoolUtils.getInstance(this);

        ScanFragment scanFragment = new ScanFragment();
        scanFragment.setiScan(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, scanFragment).commit();

        ViewfinderParam vp = new ViewfinderParam();
        // The scan box spans the full screen width and is half as tall, e.g. 1080 px wide gives a
        // 540 px box, and layout_content gets that height as its top margin so it starts under the
        // box.
        vp.scanBoxWidth = screenW;
        vp.scanBoxHeight = screenW * 1 / 2;
        vp.scanBoxMarginTop = 0;
        // titleHeight is the offset of the window's content view from the top of the window.
        vp.titleHeight = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        scanFragment.setFinderRect(vp);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout_content.getLayoutParams();
        lp.setMargins(0, vp.scanBoxHeight, 0, 0);
        layout_content.setLayoutParams(lp);

        // Requests the goods-type list; the answer arrives in resultGoods, which fills the
        // spinner.
        incomingScanningPresenter.dicvalue(ScanType.CONTINUOUS);

        deleteDialog = new DeltetDialog(this, false);
        deleteDialog.setOnDeleteListener(this);

        //适配收件扫描列表数据
        adapter = new IncomingScanningListAdapter(baseContext, incomingScanningPresenter.getAllIncomingScanning(userNo));
        lv_data.setAdapter(adapter);
        tv_count.setText("" + adapter.getCount());

        sp_accept_way.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                data.setGoodsType(modelBeanList.get(position).getDv_value());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.et_destination})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // An empty list is refused before any request; otherwise the adapter's data is
                // sent as its toString text.
                if (adapter.getCount() == 0) {
                    showToast("无法提交空数据");
                    return;
                }

                showProgress();
                incomingScanningPresenter.scancreate(token, adapter.getDatas().toString(), getSpfInt("NetNo")
                        , getSpfString("login_uid"), ScanType.CONTINUOUS);
                break;
            case R.id.et_destination:
                // Request code 0 is the one onActivityResult checks for the picked destination.
                startActivityForResult(new Intent(baseContext, DestinationActivity.class), 0);
                break;
        }
    }

    @Override
    public void onScan(String code) {
        data.setCreate_user(userNo);

        // Checks run in order and stop at the first failure: ten rows already listed, no goods
        // type, an empty or non-digit code, then a code the presenter already has. With 9 rows a
        // scan is still accepted, so the list tops out at 10.
        if (adapter.getCount() >= 10) {
            showInfo("扫描数据已达上限");
        } else if (StringUtils.isEmpty(data.getGoodsType())) {
            showInfo("请选择物品类别");
        } else if (StringUtils.isEmpty(code)) {
            showToast("无效单号");
        } else if (!StringUtils.isDigital(code)) {
            showToast("无效单号");
        } else if (incomingScanningPresenter.findIncomingScanningBillCode(code)) {
            showToast("单号重复");
        } else {
            // The bill code is stored on data only for a code that is checked, because
            // onCheckntercept reads it later: a refused scan meanwhile leaves it as it is.
            data.setBillCode(code);
            showProgress("验证拦截件");
            incomingScanningPresenter.checkIntercept(token, data.getBillCode(), ScanType.CONTINUOUS);
        }
    }

    @OnItemClick(R.id.lv_data)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IncomingScanningInfo data = (IncomingScanningInfo) adapter.getItem(view.getId());

        deleteDialog.show("您将删除单号：" + data.getBillCode(), data);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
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
        if (goodsSignTypeInfo.getSuccess()) {
            modelBeanList = goodsSignTypeInfo.getModel();
            sp_accept_way.setAdapter(new GoodsSignTypeAdapter(baseContext, goodsSignTypeInfo.getModel(), "请选择物品类别"));
        }
        showToast(goodsSignTypeInfo.getMsg());
    }

    @Override
    public void resultScancreate(BaseResultsInfo resultsInfo) {
        // Only a successful upload clears both the stored records for userNo and the on-screen
        // list; the message is shown either way.
        dismissProgress();
        if (resultsInfo.isSuccess()) {
            incomingScanningPresenter.deleteAllIncomingScanning(userNo);
            adapter.clear();
            tv_count.setText("" + adapter.getCount());
        }

        showInfo(resultsInfo.getMsg());
    }

    @Override
    public void onCheckntercept(BaseResultsInfo resultsInfo) {
        dismissProgress();
        if (resultsInfo.isSuccess()) {
            // A successful check with no bill code on data is rejected; otherwise the record goes
            // to the presenter's insert.
            if (StringUtils.isEmpty(data.getBillCode())) {
                showToast("无效单号");
                return;
            }

            incomingScanningPresenter.insertIncomingScanning(data, ScanType.CONTINUOUS);
        }
        showToast(resultsInfo.getMsg());
    }

    @Override
    public void onInsertIncomingScanning() {
        // The same data object goes into the adapter, which is why data is reassigned below
        // instead of cleared.
        adapter.addData(data);
        tv_count.setText("" + adapter.getCount());
        soundPoolUtils.palySound(true);

        String GoodsType = data.getGoodsType();
        long des_no = data.getDes_no();
        String des_name = data.getDes_name();

        // The fresh record copies goods type and destination so the next scan needs no
        // reselection; bill code and creator stay unset until onScan fills them.
        data = new IncomingScanningInfo();

        data.setGoodsType(GoodsType);
        data.setDes_no(des_no);
        data.setDes_name(des_name);
    }

    @Override
    public void onDeleteIncomingScanning(IncomingScanningInfo info) {
        adapter.remove(info);
        tv_count.setText("" + adapter.getCount());
    }

    @Override
    public void OnDelete(Object obj) {
        // Deletion goes through the presenter; the row leaves the list only when
        // onDeleteIncomingScanning is called back.
        incomingScanningPresenter.deleteIncomingScanningBillCode((IncomingScanningInfo) obj, ScanType.CONTINUOUS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data != null) {
                // A missing des_no extra gives 0. The values go onto the current record, and
                // onInsertIncomingScanning carries them over to later ones.
                this.data.setDes_no(data.getLongExtra("des_no", 0));
                this.data.setDes_name(data.getStringExtra("des_name"));
                et_destination.setText(data.getStringExtra("des_name"));
            }
        }
    }
}
