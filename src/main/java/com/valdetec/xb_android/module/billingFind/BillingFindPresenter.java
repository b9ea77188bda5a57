/*
 * Turns model callbacks into calls on whichever billing view created the presenter. Each
 * constructor stores one view and makes its own model. So finance must only be called on a
 * presenter built with a BillingFindView, and scancustomer only on one built with a
 * BillingFindDetailesView. The other view field stays null.
 */
package com.valdetec.xb_android.module.billingFind;

import com.valdetec.xb_android.entity.BillingDetailesInfo;
import com.valdetec.xb_android.entity.BillingInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class BillingFindPresenter implements BillingFindContract.BillingFindPresenter {
    /**
     * Exactly one of these two view fields is set, depending on which constructor was used.
     */
    private BillingFindContract.BillingFindDetailesView billingFindDetailesView;
    private BillingFindContract.BillingFindView billingFindView;
    private BillingFindContract.BillingFindModel billingFindModel;


    public BillingFindPresenter(BillingFindContract.BillingFindView billingFindView) {
        this.billingFindView = billingFindView;
        billingFindModel = new BillingFindModel();
    }

    public BillingFindPresenter(BillingFindContract.BillingFindDetailesView billingFindDetailesView) {
        this.billingFindDetailesView = billingFindDetailesView;
        billingFindModel = new BillingFindModel();

    }


    @Override
    public void finance(String token, int page, String keyword, String beginTime, String endTime) {
        billingFindModel.finance(token, page, keyword, beginTime, endTime, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object o) {
                // The model delivers an untyped body, and this cast assumes the finance response
                // was parsed as a BillingInfo.
                billingFindView.resultFinance((BillingInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                billingFindView.resultMsg(msg,code);
            }
        });
    }

    @Override
    public void scancustomer(String token, int page, int cusId, String beginTime, String endTime) {
        billingFindModel.scancustomer(token, page, cusId, beginTime, endTime, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object o) {
                // Likewise, this cast assumes the scancustomer response is a BillingDetailesInfo.
                billingFindDetailesView.resultScancustomer((BillingDetailesInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                billingFindDetailesView.resultMsg(msg,code);
            }
        });
    }
}
