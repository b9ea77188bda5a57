/*
 * Declares the three roles of the tracking screen. The model queries with a token and bill code
 * and reports through BaseHttpCallBack. The view receives either the parsed ExpressInfo or a
 * message with its code.
 */
package com.valdetec.xb_android.module.expressTracking;

import com.valdetec.xb_android.entity.ExpressInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

/**
 * 快递跟踪
 */
public class ExpressTrackingContract {

    interface ExpressTrackingModel {
        void expressTracking(String token, String billCode, BaseHttpCallBack callBack);
    }

    interface ExpressTrackingPresenter {
        void expressTracking(String token, String billCode);
    }

    interface ExpressTrackingView {
        void resultMsg(String msg, int code);

        void resultExpressTracking(ExpressInfo expressInfo);
    }
}
