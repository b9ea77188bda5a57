/*
 * Sends the three pickup requests through the API obtained from XbRetrofit, running each on an I/O
 * thread and delivering the result to the given BaseHttpCallBack on the Android main thread. Every
 * subscription is registered with RxApiManager under TakePrintActivity's class name. On failure,
 * after getCode(e), the subscriber's msg and code fields are handed to onFaild.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.module.take.entity.OrderResponse;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakePrintModel implements TakePrintContract.TakePrintModel {
    @Override
    public void setComplete(String token, String orderno_xb, int flag, BaseHttpCallBack call) {
        // Each method gets its client from getInstance with the same base address. The response
        // object is passed on as it is, and the presenter casts it.
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/").getDangerousCargoApi()
                .setComplete(token, orderno_xb, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // Nothing to do on completion, since onNext has already handed the result
                    // over.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode must run first, because the msg and code passed to onFaild are
                        // read from the subscriber after it.
                        getCode(e);
                        call.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        call.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, TakePrintActivity.class.getName());
    }

    @Override
    public void setTakeTag(String token, String orderno_xb, long tag, BaseHttpCallBack call) {
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/").getDangerousCargoApi()
                .setTakeTag(token, orderno_xb, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        call.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        call.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, TakePrintActivity.class.getName());
    }

    @Override
    public void getPrintInfo(String token, String orderno_ypay, BaseHttpCallBack call) {
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/").getDangerousCargoApi()
                .getOrderPrintInfo(token, orderno_ypay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getCode(e);
                        call.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(OrderResponse o) {
                        call.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, TakePrintActivity.class.getName());
    }
}
