/*
 * Presenter for the order list: it loads a page of orders and the authorization for one order, and
 * passes each result to the TakeContract view.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.AuthInfo;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class TakePresenter implements TakeContract.TakePresenter {
	TakeContract.TakeView view;
	TakeModel model;

	public TakePresenter(TakeContract.TakeView view) {
		this.view = view;
		model = new TakeModel();
	}

	@Override
	public void getTakeList(String token, int page, String action) {
		model.getTakeList(token, page, action, new BaseHttpCallBack() {
			@Override
			public void onSuccessful(Object o) {
				view.onTakeList((TakeInfo) o);
			}

			@Override
			public void onFaild(String msg, int code) {
				// An expired login reports 401; every other list failure becomes error type 2.
				if (code == 401)
					view.onError(401, "登录超时，请重新登录");
				else
					view.onError(2, msg);
			}
		});
	}

	@Override
	public void getAuth(String token, final TakeInfo.TakeItem data) {
		model.getAuth(token, data.getOrder_id(), new BaseHttpCallBack<AuthInfo.Response>() {
			@Override
			public void onSuccessful(AuthInfo.Response o) {
				view.onAuthInfo(data,o);
			}

			@Override
			public void onFaild(String msg, int code) {
				// A failed authorization request becomes an unsuccessful Response with a
				// server-error message, so the view handles both outcomes in onAuthInfo alone.
				AuthInfo.Response error = new AuthInfo.Response();
				error.setSuccess(false);
				error.setMsg("服务器错误");
				view.onAuthInfo(data,error);
			}
		});
	}
}
