/*
 * Lets the user register a bank card. onCreate requests the list of banks, and resultBanklist puts
 * the returned list into the spinner; the spinner listener copies the chosen bank's id into
 * bankId. SomeMonitorEditText receives the add button and the three input fields with this
 * activity as callback, and setEnabled toggles the button. A click sends the field texts and
 * bankId through addbank, and resultAddbank returns RESULT_OK to the caller on success.
 */
package com.valdetec.xb_android.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.BankListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BankInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.xb_lib.utils.ALog;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

import java.util.List;

public class WalletAddCardActivity extends AppBaseActivity implements WalletContract.WalletAddCardView, MonitorEditTextCallback {

    private String TAG = this.getClass().getName();

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;
    @Bind(R.id.sp_bankName)
    Spinner sp_bankName;
    @Bind(R.id.btn_add)
    Button btn_add;

    /**
     * Stays null until a successful bank-list result arrives; spinner positions index into it.
     */
    private List<BankInfo.ModelBean> listBeanList;

    private WalletPresenter walletPresenter = new WalletPresenter(this);

    private BankListAdapter arrayAdapter;

    /**
     * Zero means no bank chosen yet, and onClick refuses to submit while it stays zero.
     */
    private int bankId = 0;
    /**
     * These hold the field texts captured at the moment of the click, not live values.
     */
    private String name = "";
    private String account = "";
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_wallet_add_card);
        setTitle("添加银行卡");
        showProgress();
        walletPresenter.banklist();
        sp_bankName.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from this same list, so a spinner position maps directly
                // to an entry, e.g. position 2 gives listBeanList.get(2).getId().
                bankId = listBeanList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The button's enabled state is driven by the field contents through the setEnabled
        // callback below.
        new SomeMonitorEditText().SetMonitorEditText(this, btn_add, et_name, et_account, et_phoneNumber);
    }

    @OnClick(R.id.btn_add)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // A bank must have been picked; the texts are only read after this check passes.
                if (bankId == 0) {
                    showToast("请选择银行卡");
                    return;
                }
                name = et_name.getText().toString();
                account = et_account.getText().toString();
                phoneNumber = et_phoneNumber.getText().toString();

                // Progress stays visible until resultAddbank or resultMsg dismisses it.
                showProgress();
                walletPresenter.addbank(token, bankId, name, account, phoneNumber);
                break;
        }
    }

    @Override
    public void setEnabled(boolean arg, int i) {
        btn_add.setEnabled(arg);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultBanklist(BankInfo bankInfo) {
        dismissProgress();
        // On failure the spinner keeps no adapter, so no selection can set bankId and submission
        // stays blocked.
        if (bankInfo.isSuccess()) {
            listBeanList = bankInfo.getModel();
            arrayAdapter = new BankListAdapter(baseContext, listBeanList);
            sp_bankName.setAdapter(arrayAdapter);

        }
        showToast(bankInfo.getMsg());
        ALog.e(TAG + "  log error  " + bankInfo.getMsg());
    }

    @Override
    public void resultAddbank(BaseResultsInfo resultsInfo) {
        dismissProgress();
        // The result code is set on baseContext before finishing, so a caller that started this
        // screen for a result sees RESULT_OK.
        if (resultsInfo.isSuccess()) {
            baseContext.setResult(Activity.RESULT_OK);
            AppManager.getAppManager().finishActivity();
        }
        // The server message is toasted on success and failure alike.
        showToast(resultsInfo.getMsg());
        ALog.e(TAG + "  log error  " + resultsInfo.getMsg());
    }

}
