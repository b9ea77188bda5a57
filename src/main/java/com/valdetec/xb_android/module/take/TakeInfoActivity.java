/*
 * Shows one take order passed in through the intent, lets the user dial the sender or recipient,
 * and submits the entered weight and freight. strat stores the item under INTENT_KEY; onCreate
 * reads it back, closes the screen if it is missing, and otherwise creates the presenter and fills
 * the views. A pay click checks that both inputs are non-empty and then calls the presenter. The
 * presenter answers through updataOrder, which opens TakePayActivity with the returned item, or
 * through onError.
 */
package com.valdetec.xb_android.module.take;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.InputFilters;
import com.valdetec.xb_android.xb_lib.utils.ALog;

public class TakeInfoActivity extends AppBaseActivity implements
        TakeInfoContract.TakeInfoView {

    @Bind(R.id.text_takeinfo_orderno)
    TextView orderNo;
    @Bind(R.id.text_takeinfo_postname)
    TextView fromName;
    @Bind(R.id.text_takeinfo_postphone)
    TextView fromPhone;
    @Bind(R.id.text_takeprint_postaddress)
    TextView fromAddress;
    @Bind(R.id.text_takeinfo_takename)
    TextView toName;
    @Bind(R.id.text_takeinfo_takephone)
    TextView toPhone;
    @Bind(R.id.text_takeinfo_takeaddress)
    TextView toAddress;
    @Bind(R.id.edit_tekeinfo_freight)
    EditText freight;
    @Bind(R.id.edit_tekeinfo_weight)
    EditText weight;


    /**
     * Null only when the intent carries no item under INTENT_KEY, and in that case onCreate
     * finishes before any view or presenter uses it.
     */
    private TakeInfo.TakeItem data;
    /**
     * The same key is written by strat and read by initData, so the two must stay in step.
     */
    private static final String INTENT_KEY = "data";

    /**
     * Created only on the non-null branch of onCreate; the pay click reaches it only after that
     * branch has run.
     */
    private TakeInfoPresenter presenter;

    /**
     * 启动该Activity
     *
     * @param data 提货单信息
     */
    public static void strat(Context context, TakeInfo.TakeItem data) {
        Intent intent = new Intent(context, TakeInfoActivity.class);
        Bundle bundle = new Bundle();
        // The item goes in as a Serializable, and initData casts it back to TakeInfo.TakeItem.
        bundle.putSerializable(INTENT_KEY, data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_take_info);
        setTitle("确认运费");
        // initData has to run before the null check, because the check and loadData both read the
        // field it sets.
        initData();
        if (data == null) {
            showToast("无法获取数据");
            finish();
        } else {
            presenter = new TakeInfoPresenter(this);
            loadData();
        }
    }

    /**
     * 加载基础数据
     */
    private void loadData() {
        orderNo.setText(data.getOrder_no());
        fromName.setText(data.getPost_name());
        fromPhone.setText(data.getPost_tel());
        fromAddress.setText(data.getPost_address());
        toName.setText(data.getAccept_name());
        toPhone.setText(data.getAccept_tel());
        toAddress.setText(data.getAccept_address());
        // One filter array is shared by both inputs, so freight and weight accept input under the
        // same CashierInputFilter rules.
        InputFilter[] inputFilters = new InputFilter[]{new InputFilters.CashierInputFilter()};
        freight.setFilters(inputFilters);
        weight.setFilters(inputFilters);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // get returns the stored Serializable, so this cast only holds if the caller used strat or
        // stored the same type under the same key.
        data = (TakeInfo.TakeItem) getIntent().getExtras().get(INTENT_KEY);
    }

    /**
     * 打开拨号界面
     *
     * @param phoneNumber 电话
     */

    public void callPhone(String phoneNumber) {
        Log.e("test", "拨打电话" + phoneNumber);
        // ACTION_DIAL opens the dialer with the number already filled in, for example "tel:" plus
        // "123" gives tel:123, and it leaves placing the call to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @OnClick({R.id.layout_takeinfo_tocallpost, R.id.layout_takeinfo_tocalltake, R.id.text_takeinfo_topay})
    public void onClick(View v) {
        // The cases match the three ids in @OnClick and in the view binder; a click on any other
        // view does nothing.
        switch (v.getId()) {
            case R.id.layout_takeinfo_tocallpost:
                callPhone(data.getPost_tel());
                break;
            case R.id.layout_takeinfo_tocalltake:
                callPhone(data.getAccept_tel());
                break;
            case R.id.text_takeinfo_topay:
                setWeightAndFreisht();
                break;
        }
    }

    /**
     * 校验并提交重量和运费
     */
    private void setWeightAndFreisht() {
        String strWeight = weight.getText().toString();
        String strFreight = freight.getText().toString();
        ALog.e("strWeight=" + strWeight + "   strFreight=" + strFreight);
        // Only emptiness is checked, and weight is checked first: an empty weight shows the weight
        // toast even when freight is also empty, and with weight "2.5" and freight empty the
        // freight toast is shown. No request is sent in either case. The number format itself is
        // left to the input filter.
        if (strWeight.length() < 1) {
            showToast("请设置重量");
        } else if (strFreight.length() < 1) {
            showToast("请设置运费");
        } else
            presenter.updataOrder(token, data.getOrder_no(), strFreight, strWeight);
    }

    @Override
    public void updataOrder(TakeInfo.TakeItem data) {
        // Passes on the item returned by the server instead of the local data, then finishes so
        // going back from the pay screen skips this one.
        TakePayActivity.strat(this, data);
        finish();
    }

    @Override
    public void onError(int type, String msg) {
        showToast(msg);
        // 401 is the type the presenter uses for an expired login and opens LoginActivity; the
        // other types it sends, 1 and 2, only show the message.
        if (type == 401)
            startActivity(new Intent(baseContext, LoginActivity.class));
    }
}
