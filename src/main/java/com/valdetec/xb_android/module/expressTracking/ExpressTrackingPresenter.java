/*
 * Connects the tracking view and model. It forwards the token and bill code to the model, casts a
 * success result to ExpressInfo for the view, and passes failures on as message and code.
 */
package com.valdetec.xb_android.module.expressTracking;

import com.valdetec.xb_android.entity.ExpressInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ExpressTrackingPresenter implements ExpressTrackingContract.ExpressTrackingPresenter {

    private ExpressTrackingContract.ExpressTrackingView view;
    private ExpressTrackingModel model = new ExpressTrackingModel();

    public ExpressTrackingPresenter(ExpressTrackingContract.ExpressTrackingView view) {
        this.view = view;
    }

    @Override
    public void expressTracking(String token, String billCode) {
        model.expressTracking(token, billCode, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object result) {
                // A result of any other type would make this cast throw ClassCastException.
                view.resultExpressTracking((ExpressInfo) result);
            }

            @Override
            public void onFaild(String msg, int code) {
                view.resultMsg(msg, code);
            }
        });
    }
}
