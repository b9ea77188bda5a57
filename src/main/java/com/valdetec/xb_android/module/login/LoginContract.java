/*
 * Declares the three login roles. The model runs the request and reports through a
 * BaseHttpCallBack. The presenter takes the same inputs without a callback. The view receives
 * either a message with a call number or a UserInfo.
 */
package com.valdetec.xb_android.module.login;

import com.valdetec.xb_android.entity.UserInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class LoginContract {

	interface LoginModel {
		void login(int net_no, int user_name, String user_pwd, String code, String driverid, BaseHttpCallBack baseHttpCallBack);
	}

	interface LoginPresenter {
		void login(int net_no, int user_name, String user_pwd, String code, String driverid);
	}

	interface LoginView {

		void resultMsg(String msg,int callNo);

		void resultLogin(UserInfo userInfo);
	}

}
