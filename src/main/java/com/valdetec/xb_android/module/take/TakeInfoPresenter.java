/*
 * Passes the update request to a TakeInfoModel it creates itself and turns the model's callbacks
 * into view calls. A server reply with its success flag set gives view.updataOrder the returned
 * item. A reply without it gives onError type 1 with the server's message. A failed request gives
 * type 401 with a fixed re-login message when the code is 401, and otherwise type 2.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.TakeUpdataInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class TakeInfoPresenter implements TakeInfoContract.TakeInfoPresenter {

   TakeInfoContract.TakeInfoView view;
   TakeInfoModel model;

    public TakeInfoPresenter(TakeInfoContract.TakeInfoView view) {
        this.view = view;
        this.model =new TakeInfoModel();
    }

    @Override
    public void updataOrder(String token, String orderNo, String price, String weight) {
        model.updataOrder(token, orderNo, price, weight, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {

                // The cast relies on the API reply being a TakeUpdataInfo; the model passes
                // onNext's value through unchanged.
                TakeUpdataInfo data=(TakeUpdataInfo)object;
                if (data.isSuccess()){
                    view.updataOrder(data.getModel());
                } else {
                    view.onError(1,data.getMsg());
                }
            }

            @Override
            public void onFaild(String msg, int code) {
                // For an expired login the server text is replaced by a fixed re-login message;
                // other codes pass the model's msg through.
                if (code==401){
                    view.onError(401,"登录超时，请重新登录");
                }else
                view.onError(2,msg);
            }
        });
    }
}
