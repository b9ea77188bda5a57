/*
 * Sits between TakePrintActivity and TakePrintModel: each call forwards to the model with a
 * callback that hands the result to the matching view method. In setComplete and setTakeTag, a
 * failure with code 401 becomes onError type 401 with a fixed message, and any other failure
 * becomes type 2. getPrintInfo reports every failure as type 0.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.TakePayInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.take.entity.OrderResponse;

public class TakePrintPresenter implements TakePrintContract.TakePrintPresenter {
    private TakePrintContract.TakePrintView view;
    private TakePrintModel model;

    public TakePrintPresenter(TakePrintContract.TakePrintView view) {
        this.view = view;
        model = new TakePrintModel();
    }

    @Override
    public void setComplete(String token, String orderno_ypay, int flag) {
        model.setComplete(token, orderno_ypay, flag, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object info) {
                // The model delivers an untyped Object, so this cast expects the setComplete
                // response to be a TakePayInfo.
                view.onComplete((TakePayInfo) info);
            }

            @Override
            public void onFaild(String msg, int code) {
                if (code == 401) view.onError(401, "登录超时，请重新登录");
                else view.onError(2, msg);
            }
        });
    }

    @Override
    public void setTakeTag(String token, String orderno_ypay, long tag) {
        model.setTakeTag(token, orderno_ypay, tag, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object info) {
                view.onSetTakeTag((TakePayInfo) info);
            }

            @Override
            public void onFaild(String msg, int code) {
                if (code == 401) view.onError(401, "登录超时，请重新登录");
                else view.onError(2, msg);
            }
        });
    }

    @Override
    public void getPrintInfo(String token, String orderno_ypay) {
        model.getPrintInfo(token, orderno_ypay, new BaseHttpCallBack<OrderResponse>() {
            @Override
            public void onSuccessful(OrderResponse info) {
                view.onPrintInfo(info);
            }

            @Override
            public void onFaild(String msg, int code) {
                // The code is ignored here, so a 401 on this request shows the message but never
                // opens the login screen.
                view.onError(0, msg);
            }
        });
    }
}
