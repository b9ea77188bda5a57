/*
 * Turns each model reply into a typed view callback and each failure into onError with a
 * request-specific type, so the activity can tell which request failed.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.TakeCodeInfo;
import com.valdetec.xb_android.entity.TakePayInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class TakePayPresenter implements TakePayContract.TakePayPresenter {
	TakePayContract.TakePayView view;
	TakePayModel model;
	/**
	 * Error types for onError: code fetch, pay check, mark paid. An expired login is reported as
	 * 401 instead, whatever the request.
	 */
	public static final int GET_CODE_ERROR = 1, GET_PAYTYPE_ERROR = 2, SET_PAYTYPE_ERROR = 3;

	public TakePayPresenter(TakePayContract.TakePayView view) {
		this.view = view;
		model = new TakePayModel();
	}

	@Override
	public void getCode(String token, String orderID, String type) {
		model.getCode(token, orderID, type, new BaseHttpCallBack() {
			@Override
			public void onSuccessful(Object o) {
				// The cast relies on the code request's reply being a TakeCodeInfo; any other type
				// throws ClassCastException.
				view.onCode((TakeCodeInfo) o);
			}

			@Override
			public void onFaild(String msg, int code) {
				// Only the code request maps 500 to a fixed server-error message. For example,
				// code 500 gives onError(1, fixed text) and code 404 gives onError(1, msg).
				if (code == 401)
					view.onError(401, "登录超时，请重新登录");
				else if (code == 500)
					view.onError(GET_CODE_ERROR, "服务器错误");
				else
					view.onError(GET_CODE_ERROR, msg);
			}
		});
	}

	@Override
	public void checkPay(String token, String orderID) {
		model.checkPay(token, orderID, new BaseHttpCallBack() {
			@Override
			public void onSuccessful(Object o) {
				view.onPayType((TakePayInfo) o);
			}

			@Override
			public void onFaild(String msg, int code) {
				if (code == 401)
					view.onError(401, "登录超时，请重新登录");
				else
					view.onError(GET_PAYTYPE_ERROR, msg);
			}
		});
	}

	@Override
	public void setPayed(String token, String orderID) {
		model.setPayed(token, orderID, new BaseHttpCallBack() {
			@Override
			public void onSuccessful(Object o) {
				view.onPayed((TakePayInfo) o);
			}

			@Override
			public void onFaild(String msg, int code) {
				if (code == 401)
					view.onError(401, "登录超时，请重新登录");
				else
					view.onError(SET_PAYTYPE_ERROR, msg);
			}
		});
	}
}
