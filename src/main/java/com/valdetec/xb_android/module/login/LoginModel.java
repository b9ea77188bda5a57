/*
 * Sends the login call through XbRetrofit's API on an IO thread and hands the outcome to the
 * caller's BaseHttpCallBack on the Android main thread: onSuccessful with the emitted object, or
 * onFaild with a message and a code after an error.
 */
package com.valdetec.xb_android.module.login;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements LoginContract.LoginModel {


	@Override
	public void login(int net_no, int user_name, String user_pwd, String code, String driverid, BaseHttpCallBack callBack) {
		// Because of observeOn(mainThread), both callback paths run on the UI thread, so callers
		// may update views from them.
		Subscription subscription = XbRetrofit.getInstance("https://api.example/").getDangerousCargoApi()
				.login(net_no, user_name, user_pwd, code, 0, driverid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// getCode runs first, so onFaild gets the msg and code values as they
						// stand after e has been handled.
						getCode(e);
						callBack.onFaild(msg, code);
					}

					@Override
					public void onNext(Object userInfo) {
						callBack.onSuccessful(userInfo);
					}
				});
		// The subscription is registered with RxApiManager, keyed by LoginActivity's class name.
		RxApiManager.getRxApiManager().add(subscription, LoginActivity.class.getName());
	}
}
