/*
 * Sends the two billing requests through the service obtained from XbRetrofit and hands each
 * outcome to the caller's callback. Each request runs on the RxJava IO scheduler and is observed
 * on the Android main thread, so the callbacks can touch views directly. Each subscription is
 * registered with RxApiManager under the class name of the screen that uses it.
 */
package com.valdetec.xb_android.module.billingFind;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillingFindModel implements BillingFindContract.BillingFindModel {

    @Override
    public void finance(String token, int page, String keyword, String beginTime, String endTime, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://billing-server.example/").
                getDangerousCargoApi().finance(token, page, keyword, beginTime, endTime).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<Object>() {
                    // Completion needs no handling, because the result is already delivered in
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode fills the inherited msg and code fields from the error, and
                        // those fields are then passed on as the failure.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The parsed body is passed on as a plain Object. The presenter casts it
                        // to the expected entity type.
                        callBack.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, BillingFindActivity.class.getName());
    }

    @Override
    public void scancustomer(String token, int page, int cusId, String beginTime, String endTime, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://billing-server.example/").
                getDangerousCargoApi().scancustomer(token, page, cusId, beginTime, endTime).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        callBack.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, BillingFindDetailesActivity.class.getName());
    }
}
