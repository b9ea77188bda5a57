/*
 * Shows the user's wallet balance and income and links to the withdrawal and detail screens. Each
 * onResume shows a progress indicator and asks the presenter for account data with the session
 * token. The presenter answers through resultAccount or resultMsg, and both dismiss the indicator.
 * A 401 code sends the user to the login screen.
 */
package com.valdetec.xb_android.module.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.AccountInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.xb_lib.utils.ALog;

public class WalletActivity extends AppBaseActivity implements WalletContract.WalletView {

    private String TAG = this.getClass().getName();

    @Bind(R.id.tv_pickup)
    TextView tv_pickup;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_income)
    TextView tv_income;
    @Bind(R.id.tv_detail)
    TextView tv_detail;

    /**
     * Created during field initialisation with this activity as its view, so it already exists
     * when onCreate and onResume run.
     */
    private WalletPresenter walletPresenter = new WalletPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_wallet);
        setTitle("钱包");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is repeated on every return to this screen, so the balance reflects changes
        // made on the pickup screen.
        showProgress();
        walletPresenter.account(token);

    }

    @OnClick({R.id.tv_pickup, R.id.tv_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pickup:
                startActivity(new Intent(baseContext, WalletPickupActivity.class));

                break;
            case R.id.tv_detail:
                startActivity(new Intent(baseContext, WalletDetailesActivity.class));

                break;
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // 401 is handled as an expired session: the login screen opens on top of this one, which
        // is not finished.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultAccount(AccountInfo accountInfo) {
        dismissProgress();
        // When the request fails, the text views keep whatever they showed before; the server
        // message is toasted in both cases.
        if (accountInfo.getSuccess()) {
            // Concatenating with "" makes setText receive a string whatever numeric type
            // getBalance returns, avoiding the resource-id overload.
            tv_balance.setText("" + accountInfo.getModel().getBalance());
            tv_income.setText("" + accountInfo.getModel().getIncome());
        }
        showToast(accountInfo.getMsg());
        ALog.e(TAG + "  log error  " + accountInfo.getMsg());
    }

}
