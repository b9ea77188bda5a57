/*
 * Declares the three roles of the pay screen. The view receives parsed replies and errors, the
 * presenter takes a token and an order number, and the model runs each request and reports back
 * through a BaseHttpCallBack.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.TakeCodeInfo;
import com.valdetec.xb_android.entity.TakePayInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class TakePayContract {
	interface TakePayView {
		void onPayType(TakePayInfo type);

		void onCode(TakeCodeInfo code);

		void onPayed(TakePayInfo payInfo);

		void onError(int type, String msg);
	}

	interface TakePayPresenter {
		void getCode(String token, String orderID, String type);

		void checkPay(String token, String orderID);

		void setPayed(String token, String orderID);
	}

	interface TakePayModel {
		void getCode(String token, String orderID, String type, BaseHttpCallBack call);

		void checkPay(String token, String orderID, BaseHttpCallBack call);

		void setPayed(String token, String orderID, BaseHttpCallBack call);
	}
}
