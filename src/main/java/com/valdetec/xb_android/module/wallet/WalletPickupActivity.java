/*
 * Lets the user withdraw wallet money to a saved bank card. onResume reads the selected card from
 * PrefUtils and shows its bank, number and logo, and tapping the card row opens
 * BankCardListActivity to choose another. SomeMonitorEditText watches the amount field and toggles
 * the button through setEnabled. Tapping the button checks that a card id is set and that the text
 * parses as a BigDecimal, shows a progress indicator and calls WalletPresenter.cash; the presenter
 * answers through resultCash or resultMsg, and both of them hide the progress.
 */
package com.valdetec.xb_android.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.utils.StringUtils;
import com.valdetec.xb_android.view.ClearEditText;
import com.valdetec.xb_android.xb_lib.utils.ALog;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

import java.math.BigDecimal;

/**
 * 钱包提现
 */

public class WalletPickupActivity extends AppBaseActivity implements WalletContract.WalletPickupView, MonitorEditTextCallback {

    private String TAG = this.getClass().getName();
    private WalletPresenter walletPresenter;
    @Bind(R.id.cet_amount)
    ClearEditText cet_amount;//提现金额
    @Bind(R.id.iv_bankLogo)
    ImageView iv_bankLogo;//银行logo
    @Bind(R.id.iv_arrow_right_gray)
    ImageView iv_arrow_right_gray;//银行卡右箭头
    @Bind(R.id.tv_card_bank)
    TextView tv_card_bank;//开户行名称
    @Bind(R.id.tv_card_no)
    TextView tv_card_no;//银行卡号
    @Bind(R.id.ll_bank_card)
    LinearLayout ll_bank_card;//银行卡容器
    @Bind(R.id.btn_pickup)
    Button btn_pickup;// 提现

    private BankCardInfo.ListBean bankCardInfo;
    private BigDecimal amount;

    /**
     * Builds the presenter with this as its pickup view; bankCardInfo starts as an empty bean so
     * the card checks below have an object to read before onResume loads the stored one.
     */
    public WalletPickupActivity() {
        bankCardInfo = new BankCardInfo.ListBean();
        walletPresenter = new WalletPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_wallet_pickup);
        setTitle("钱包提现");

        // this is passed as the MonitorEditTextCallback, whose setEnabled switches btn_pickup on
        // or off.
        new SomeMonitorEditText().SetMonitorEditText(this, btn_pickup, cet_amount);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume rather than in onCreate, so coming back from BankCardListActivity
        // shows whichever card is now stored.
        bankCardInfo = PrefUtils.getBankCard(baseContext, bankCardInfo);
        //判断银行卡数据回显
        if (!StringUtils.isEmpty(bankCardInfo.getCard_bank())) {
            tv_card_bank.setText(bankCardInfo.getCard_bank());
            iv_arrow_right_gray.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(bankCardInfo.getCard_no())) {
            tv_card_no.setVisibility(View.VISIBLE);
            tv_card_no.setText(bankCardInfo.getCard_no());
        }
        if (!StringUtils.isEmpty(bankCardInfo.getBankcode())) {
            iv_bankLogo.setVisibility(View.VISIBLE);
            // Only the codes icbc and abc map to an image; any other code leaves the view visible
            // with its current image.
            if (bankCardInfo.getBankcode().equals("icbc")) {
                iv_bankLogo.setImageResource(R.mipmap.icbc);
            } else if (bankCardInfo.getBankcode().equals("abc")) {
                iv_bankLogo.setImageResource(R.mipmap.abc);
            }
        }
    }

    @OnClick({R.id.ll_bank_card, R.id.btn_pickup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bank_card://选择银行卡
                startActivity(new Intent(baseContext, BankCardListActivity.class));
                break;
            case R.id.btn_pickup://提现
                // An id of 0 is treated as no card chosen, and no request is sent.
                if (bankCardInfo.getId() == 0) {
                    showToast("请选择银行卡");
                    return;
                }
                try {
                    // Text such as 12.50 parses exactly; empty text or 12,5 throws
                    // NumberFormatException and the user is asked for a valid amount.
                    amount = new BigDecimal(cet_amount.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("请输入正确的金额");
                    return;
                }
                showProgress();
                walletPresenter.cash(token, bankCardInfo.getId(), amount);
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled, int tag) {
        btn_pickup.setEnabled(enabled);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // 401 is handled as an expired login: the user is sent to LoginActivity instead of seeing
        // the server message.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultCash(BaseResultsInfo resultsInfo) {
        dismissProgress();
        if (resultsInfo.isSuccess()) {
            // On success the current activity is finished before the toast; the message is shown
            // whether or not the withdrawal succeeded.
            AppManager.getAppManager().finishActivity();
        }
        showToast(resultsInfo.getMsg());
        ALog.e(TAG + "  log error  " + resultsInfo.getMsg());
    }

}
