/*
 * Runs the pay screen's three server calls: fetch a payment code, check whether payment arrived,
 * and mark the order paid. Each call builds its request from XbRetrofit's API, performs it on the
 * IO scheduler and delivers results on the Android main thread, so callbacks may touch views.
 * Replies reach the callback unchanged as Object, and the presenter casts them.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakePayModel implements TakePayContract.TakePayModel {
	@Override
	public void getCode(String token, String orderID, String type, final BaseHttpCallBack call) {
		Subscription subscription = XbRetrofit.getInstance("https://cargo-server.example/")
				.getDangerousCargoApi()
				.getTakePayCode(token, orderID, type)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<Object>() {
					// Nothing to do on completion; the result is already handled in onNext.
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// getCode(Throwable) comes from BaseSubscriber and fills the inherited msg
						// and code fields from the error, which are then passed to the callback.
						getCode(e);
						call.onFaild(msg, code);
					}

					@Override
					public void onNext(Object o) {
						call.onSuccessful(o);
					}
				});
		// Registers the subscription with RxApiManager under the activity's class name, the same
		// tag used by all three calls in this class.
		RxApiManager.getRxApiManager().add(subscription, TakePayActivity.class.getName());
	}

	@Override
	public void checkPay(String token, String orderID, final BaseHttpCallBack call) {
		Subscription subscription = XbRetrofit.getInstance("https://cargo-server.example/")
				.getDangerousCargoApi()
				.getTakePayType(token, orderID)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						getCode(e);
						call.onFaild(msg, code);
					}

					@Override
					public void onNext(Object o) {
						call.onSuccessful(o);
					}
				});
		RxApiManager.getRxApiManager().add(subscription, TakePayActivity.class.getName());
	}

	@Override
	public void setPayed(String token, String orderID, final BaseHttpCallBack call) {
		Subscription subscription = XbRetrofit.getInstance("https://cargo-server.example/")
				.getDangerousCargoApi()
				.setTakePayed(token, orderID)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						getCode(e);
						call.onFaild(msg, code);
					}

					@Override
					public void onNext(Object o) {
						call.onSuccessful(o);
					}
				});
		RxApiManager.getRxApiManager().add(subscription, TakePayActivity.class.getName());
	}
}
