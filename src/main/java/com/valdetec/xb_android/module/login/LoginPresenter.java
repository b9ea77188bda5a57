/*
 * Forwards the login fields to a LoginModel and hands the callback result to the view: a UserInfo
 * cast on success, or the message and code on failure.
 */
package com.valdetec.xb_android.module.login;

import com.valdetec.xb_android.entity.UserInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

/**
 * 登录：调用 LoginModel，把结果交给页面
 */
public class LoginPresenter implements LoginContract.LoginPresenter {

	private LoginContract.LoginView view;
	private LoginModel model;

	public LoginPresenter(LoginContract.LoginView view) {
		this.view = view;
		// The model is created in the constructor, so each presenter owns its own instance.
		model = new LoginModel();
	}

	@Override
	public void login(int net_no, int user_name, String user_pwd, String code, String driverid) {
		model.login(net_no, user_name, user_pwd, code, driverid, new BaseHttpCallBack() {
			@Override
			public void onSuccessful(Object result) {
				// A result of any other type would make this cast throw ClassCastException.
				view.resultLogin((UserInfo) result);
			}

			@Override
			public void onFaild(String msg, int code) {
				view.resultMsg(msg, code);
			}
		});
	}
}
