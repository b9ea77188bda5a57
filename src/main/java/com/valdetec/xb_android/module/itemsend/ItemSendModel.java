/*
 * Issues the four delivery HTTP calls through XbRetrofit's API and turns each reply into a
 * BaseHttpCallBack call. Every method builds the same chain. The request runs on an IO thread and
 * results are delivered on the Android main thread. onNext passes the parsed body to onSuccessful,
 * and onError passes a message and code to onFaild. Each subscription is registered with
 * RxApiManager under an activity class name: list and complete under ItemSendActivity, details and
 * cancel under ItemSendDetailsActivity.
 */
package com.valdetec.xb_android.module.itemsend;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ItemSendModel implements ItemSendContract.ItemSendModel {
    @Override
    public void deliverylist(String Authorization, int sendType, int Page, String Keyword, final BaseHttpCallBack callBack) {
        // The request starts when subscribe is called at the end of this chain, not at some later
        // step.
        Subscription subscription = XbRetrofit.getInstance("https://delivery.example/")
                .getDangerousCargoApi()
                .deliverylist(Authorization, sendType, Page, Keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode(e) must run first, because msg and code are read right after it.
                        // Both are inherited from BaseSubscriber.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        callBack.onSuccessful(o);
                    }
                });
        // The subscription is stored under ItemSendActivity's class name as its RxApiManager key.
        RxApiManager.getRxApiManager().add(subscription, ItemSendActivity.class.getName());
    }

    @Override
    public void deliverycomplete(String Authorization, String order, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("https://delivery.example/")
                .getDangerousCargoApi()
                .deliverycomplete(Authorization, order)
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
        // Completion is keyed under the list activity's name even when the details screen started
        // it.
        RxApiManager.getRxApiManager().add(subscription, ItemSendActivity.class.getName());
    }

    @Override
    public void deliverydetails(String Authorization, int id, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("https://delivery.example/")
                .getDangerousCargoApi()
                .deliverydetails(Authorization, id)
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
        // Details requests use the details activity's name as their key.
        RxApiManager.getRxApiManager().add(subscription, ItemSendDetailsActivity.class.getName());
    }

    @Override
    public void cancelTheorder(String Authorization, String order, String context, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("https://delivery.example/")
                .getDangerousCargoApi()
                .cancelTheorder(Authorization, order, context)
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
        // Cancel requests share the details activity's key with the details request.
        RxApiManager.getRxApiManager().add(subscription, ItemSendDetailsActivity.class.getName());
    }
}
