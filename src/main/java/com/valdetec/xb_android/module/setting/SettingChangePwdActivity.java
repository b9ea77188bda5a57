/*
 * Password-change screen. The activity passes itself as a MonitorEditTextCallback, and its
 * setEnabled turns the confirm button on or off. On confirm, the two new-password entries must
 * match before the presenter sends the request with the stored token. The presenter then calls
 * back into resultModifypassword or resultMsg. Both callbacks hide the progress indicator and show
 * a toast.
 */
package com.valdetec.xb_android.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.xb_lib.utils.ALog;

public class SettingChangePwdActivity extends AppBaseActivity implements SettingContract.SettingChangePwdView, MonitorEditTextCallback {
    private String TAG = getClass().getName();
    @Bind(R.id.et_oldPwd)
    EditText et_oldPwd; //旧密码

    @Bind(R.id.et_newPwd)
    EditText et_newPwd; //新密码

    @Bind(R.id.et_newPassword)
    EditText et_newPassword;  //重复新密码

    @Bind(R.id.btn_determine)
    Button btn_determine;  //确定修改
    /**
     * The presenter is built with this activity as its SettingChangePwdView, so its replies come
     * back to resultMsg and resultModifypassword.
     */
    private SettingPresenter settingPresenter = new SettingPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_setting_change_pwd);
        setTitle("修改密码");
        // Registers this activity as the callback, along with the confirm button and the three
        // inputs, in that order.
        new SomeMonitorEditText().SetMonitorEditText(this, btn_determine, et_oldPwd, et_newPwd, et_newPassword);
    }

    @OnClick({R.id.btn_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_determine: //确定修改
                // Only the two new entries are compared. For example, abc1 and abc2 show the
                // mismatch message and send nothing. The old password is passed on without any
                // local check.
                if (et_newPwd.getText().toString().equals(et_newPassword.getText().toString())) {
                    showProgress();
                    settingPresenter.modifypassword(token,
                            et_newPwd.getText().toString(),
                            et_newPassword.getText().toString(),
                            et_oldPwd.getText().toString());
                } else {
                    showInfo("两次输入的新密码不同！");
                }
                break;
        }
    }

    @Override
    public void setEnabled(boolean isEnable, int TAG) {
        btn_determine.setEnabled(isEnable);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // Code 401 sends the user to LoginActivity. Any other code shows msg as a toast and logs
        // it.
        if (code == 401) {
            // 登录失效
            showToast("请重新登录");
            Intent intent = new Intent(baseContext, LoginActivity.class);
            startActivity(intent);
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultModifypassword(BaseResultsInfo resultsInfo) {
        dismissProgress();
        // Only a successful result opens LoginActivity. The message is shown and logged whether or
        // not the change succeeded.
        if (resultsInfo.isSuccess()) {
            startActivity(new Intent(baseContext, LoginActivity.class));
        }
        showToast(resultsInfo.getMsg());
        ALog.e(TAG + "  log error  " + resultsInfo.getMsg());
    }
}
