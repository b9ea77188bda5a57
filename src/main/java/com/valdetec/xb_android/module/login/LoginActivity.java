/*
 * Validates three inputs and sends a login request through LoginPresenter, showing a progress
 * indicator until an answer arrives. The presenter reports back through the LoginView methods:
 * resultMsg for a failure message, resultLogin with a UserInfo. A successful UserInfo replaces the
 * stored user, sets the flag that onCreate checks for automatic entry, and opens MainActivity.
 * setEnabled, from MonitorEditTextCallback, drives the login button.
 */
package com.valdetec.xb_android.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.UserInfo;
import com.valdetec.xb_android.module.MonitorEditTextCallback;
import com.valdetec.xb_android.module.main.MainActivity;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.utils.SomeMonitorEditText;
import com.valdetec.xb_android.utils.StringUtils;
import com.valdetec.xb_android.xb_lib.utils.ALog;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

public class LoginActivity extends AppBaseActivity implements LoginContract.LoginView, MonitorEditTextCallback {

	@Bind(R.id.et_net_no)
	EditText et_net_no;
	@Bind(R.id.et_user_name)
	EditText et_user_name;
	@Bind(R.id.et_user_pwd)
	EditText et_user_pwd;
	@Bind(R.id.btn_login)
	Button btn_login;

	private String TAG = getClass().getName();
	private int net_no = 0;
	private int user_name = 0;
	private String user_pwd = "";

	/**
	 * Built during field initialization with this activity as its view, so it exists before
	 * onCreate runs and before any click.
	 */
	private LoginPresenter loginPresenter = new LoginPresenter(this);

	/**
	 * Set by the splash: an earlier login may go straight on to the main screen.
	 */
	public static final String EXTRA_AUTO = "auto";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_login);
		setTitle("登录");
		setRightTextView(0,"",null,null,null,null);
		new SomeMonitorEditText().SetMonitorEditText(this,btn_login,et_net_no,et_user_name,et_user_pwd);

		// PrefUtils.setBoolean(baseContext, true) in resultLogin stores this flag. When it is
		// already set and the app is starting (the splash passes EXTRA_AUTO), this screen goes
		// straight to MainActivity and closes. Any other caller (an expired login, a password
		// change) gets the form.
		if (getIntent().getBooleanExtra(EXTRA_AUTO, false) && PrefUtils.getBoolean(baseContext,false)){
			startActivity(new Intent(baseContext, MainActivity.class));
			AppManager.getAppManager().finishActivity();
		}

	}


	/**
	 * Fields are checked in order and only the first empty one is toasted; the request goes out
	 * only when none is empty.
	 */
	@OnClick({R.id.btn_login})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_login:
				if (StringUtils.isEmpty(et_net_no.getText().toString())) {
					showToast("请输入网点");
				} else if (StringUtils.isEmpty(et_user_name.getText().toString())) {
					showToast("请输入账号");
				} else if (StringUtils.isEmpty(et_user_pwd.getText().toString())) {
					showToast("请输入密码");
				} else {

					// net_no and user_name must be decimal ints: Integer.parseInt throws
					// NumberFormatException for text such as "12a" or a value above 2147483647.
					net_no = Integer.parseInt(et_net_no.getText().toString());
					user_name = Integer.parseInt(et_user_name.getText().toString());
					user_pwd = et_user_pwd.getText().toString();
					// The progress shown here is dismissed by resultMsg or resultLogin.
					showProgress();

					// The JPush registration ID fills the driverid slot, and the code slot gets an
					// empty string.
					loginPresenter.login(net_no, user_name, user_pwd, "", JPushInterface.getRegistrationID(LoginActivity.this));
				}

				break;
		}
	}

	@Override
	public void setEnabled(boolean res, int tag) {
		btn_login.setEnabled(res);
	}

	@Override
	public void resultMsg(String msg, int callNo) {
		dismissProgress();
		showToast(msg);
		ALog.e(TAG + "  log error  " + msg);
	}

	@Override
	public void resultLogin(UserInfo userInfo) {
		dismissProgress();
		if (userInfo.isSuccess()) {
			// Local data is cleared first, and then the new user and the auto-entry flag are
			// written.
			PrefUtils.clearDataFromLoacl(baseContext);
			PrefUtils.setUser(baseContext, userInfo);
			PrefUtils.setBoolean(baseContext,true);

			startActivity(new Intent(baseContext, MainActivity.class));
			// Every screen of the earlier login closes, the old main screen included.
			AppManager.getAppManager().finishAllActivity();
		}
		// Runs on success as well, so the returned message is shown whether or not MainActivity
		// was opened.
		showToast(userInfo.getMsg());
		ALog.e(TAG + "  log error  " + userInfo.getMsg());
	}

}
