/*
 * Sends the tracking query on the IO scheduler and delivers the outcome to the given callback on
 * the Android main thread. The raw result goes to onSuccessful. Errors pass through
 * BaseSubscriber's getCode before its msg and code are handed to onFaild. The subscription is
 * registered with RxApiManager under ExpressTrackingActivity's class name.
 */
package com.valdetec.xb_android.module.expressTracking;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpressTrackingModel implements ExpressTrackingContract.ExpressTrackingModel {

    @Override
    public void expressTracking(String token, String billCode, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .expressTracking(token, billCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        // getCode(e) is called before msg and code, which are inherited from
                        // BaseSubscriber, are read on the next line.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The result is passed on untyped as Object; the presenter does the cast
                        // to ExpressInfo.
                        callBack.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, ExpressTrackingActivity.class.getName());
    }
}
