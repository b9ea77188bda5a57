/*
 * Sends the two notice requests through the Retrofit API object, does the network work on the io
 * scheduler and delivers results on the Android main thread. Each response object reaches
 * callBack.onSuccessful and each error reaches callBack.onFaild, and both subscriptions are
 * registered with RxApiManager under CertificationNoticeActivity's class name.
 */
package com.valdetec.xb_android.module.certificationnotice;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificationNoticeModel implements CertificationNoticeContract.CertificationNoticeModel {

    @Override
    public void Regioncustomlist(String Authorization, int Page, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/").getDangerousCargoApi()
                .Regioncustomlist(Authorization, Page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // Nothing happens on completion; the result reaches the caller only through
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode(e) runs before msg and code, fields provided by BaseSubscriber,
                        // are passed on, so the callback receives the values left after that call.
                        getCode(e);
                        callBack.onFaild(msg, code);

                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw response is passed on as Object; the presenter casts it to the
                        // expected type.
                        callBack.onSuccessful(o);
                    }
                });

        // The key ties this subscription to the notice screen's class name in RxApiManager, and
        // CheckMessagelist uses the same key.
        RxApiManager.getRxApiManager().add(subscription, CertificationNoticeActivity.class.getName());
    }

    @Override
    public void CheckMessagelist(String Authorization, int auditId, final BaseHttpCallBack callBack) {
        // Same pipeline as Regioncustomlist, but the audit id is sent instead of a page number.
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/").getDangerousCargoApi()
                .CheckMessagelist(Authorization, auditId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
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

        RxApiManager.getRxApiManager().add(subscription, CertificationNoticeActivity.class.getName());
    }
}
