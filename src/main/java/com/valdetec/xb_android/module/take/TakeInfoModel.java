/*
 * Sends an order's freight and weight update through getDangerousCargoApi. The request runs on the
 * io scheduler and its results arrive on the main thread, so the callback can touch views. The
 * subscription is registered with RxApiManager under TakeInfoActivity's class name, grouping it
 * with that screen's other requests.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeInfoModel implements TakeInfoContract.TakeInfoModel {
    @Override
    public void updataOrder(String token, String orderNo, String price, String weight, final BaseHttpCallBack baseHttpCallBack) {
        Subscription subscription=XbRetrofit.getInstance("http://api.freight.example/").getDangerousCargoApi()
                .updataTakeOrder(token,orderNo,price,weight)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // Left empty because the result is handed over in onNext and failures in
                    // onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode from BaseSubscriber fills the inherited msg and code fields,
                        // which must be set before they are read on the next line.
                        getCode(e);
                        baseHttpCallBack.onFaild(msg,code);
                    }

                    @Override
                    public void onNext(Object takeUpdataInfo) {
                        baseHttpCallBack.onSuccessful(takeUpdataInfo);

                    }
                });
        // The subscription is registered right after subscribe returns, so RxApiManager holds it
        // while the request is still running.
        RxApiManager.getRxApiManager().add(subscription, TakeInfoActivity.class.getName());
    }
}
