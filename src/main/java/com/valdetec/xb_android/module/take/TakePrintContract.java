/*
 * Groups the three interfaces of the pickup-print screen. The view calls the presenter, the
 * presenter calls the model with a BaseHttpCallBack, and results come back through the view's
 * on-callbacks.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.TakePayInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.take.entity.OrderResponse;

public class TakePrintContract {
    interface TakePrintPresenter {
        /**
         * In the shown code, flag is 1 from the plain complete dialog and 2 after a label has been
         * bound.
         */
        void setComplete(String token, String orderno_ypay, int flag);

        void setTakeTag(String token, String orderno_ypay, long tag);

        void getPrintInfo(String token, String orderno_ypay);
    }

    interface TakePrintView {
        void onComplete(TakePayInfo info);

        void onSetTakeTag(TakePayInfo info);

        void onError(int type, String msg);

        void onPrintInfo(OrderResponse info);
    }

    interface TakePrintModel {
        void setComplete(String token, String orderno_ypay, int flag, BaseHttpCallBack call);

        void setTakeTag(String token, String orderno_ypay, long tag, BaseHttpCallBack call);

        void getPrintInfo(String token, String orderno_ypay, BaseHttpCallBack call);
    }
}
