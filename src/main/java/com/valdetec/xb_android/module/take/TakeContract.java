/*
 * Defines the pickup-list roles. The model fetches a page for an action string and the
 * verification status for an order id. The presenter takes the whole TakeItem, so the view gets
 * that item back alongside the status.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.AuthInfo;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

/**
 * 揽收订单列表
 */
public class TakeContract {

    interface TakeModel {
        void getTakeList(String token, int page, String action, BaseHttpCallBack baseHttpCallBack);

        void getAuth(String token, String orderid, BaseHttpCallBack<AuthInfo.Response> callBack);
    }

    interface TakePresenter {
        void getTakeList(String token, int page, String action);

        void getAuth(String token, TakeInfo.TakeItem data);
    }

    interface TakeView {
        void onTakeList(TakeInfo info);

        void onAuthInfo(TakeInfo.TakeItem data, AuthInfo.Response response);

        void onError(int code, String msg);
    }
}
