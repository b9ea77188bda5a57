/*
 * Declares the contracts that join the billing screens, the presenter and the model. Each view has
 * a resultMsg callback for failures and one callback for its data. The model methods report
 * asynchronously through a BaseHttpCallBack instead of returning a value, and the presenter
 * methods take the same arguments without the callback.
 */
package com.valdetec.xb_android.module.billingFind;

import com.valdetec.xb_android.entity.BillingDetailesInfo;
import com.valdetec.xb_android.entity.BillingInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class BillingFindContract {

    interface BillingFindView {
        void resultMsg(String msg,int code);

        void resultFinance(BillingInfo billingInfo);
    }

    interface BillingFindDetailesView {
        void resultMsg(String msg, int code);

        void resultScancustomer(BillingDetailesInfo billingDetailesInfo);
    }

    interface BillingFindModel {

        void finance(String token, int page, String keyword, String beginTime, String endTime, BaseHttpCallBack callBack);

        void scancustomer(String token, int page, int cusId, String beginTime, String endTime, BaseHttpCallBack callBack);
    }

     interface BillingFindPresenter {

        void finance(String token, int page, String keyword, String beginTime, String endTime);

        void scancustomer(String token, int page, int cusId, String beginTime, String endTime);

    }
}
