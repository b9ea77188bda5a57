/*
 * Loads the take list and an order's auth info through getDangerousCargoApi. Both requests run on
 * the io scheduler, deliver on the main thread and are registered with RxApiManager under
 * TakeActivity's class name. They report failure differently: getTakeList uses BaseSubscriber's
 * getCode to pass a message and code, while getAuth passes the exception message with code 0.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.AuthInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TakeModel implements TakeContract.TakeModel {


    @Override
    public void getTakeList(String token, int page, String action, final BaseHttpCallBack baseHttpCallBack) {
        // token, page and action go to the API unchanged; any paging rules live in the caller or
        // on the server.
        Subscription subscription = XbRetrofit.getInstance("http://api.freight.example/").getDangerousCargoApi()
                .getTakeList(token, page, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in TakeInfoModel, getCode fills the inherited msg and code before
                        // onFaild reads them, so a caller can react to code 401.
                        getCode(e);
                        baseHttpCallBack.onFaild(msg,code);
                    }

                    @Override
                    public void onNext(Object takeInfo) {
                        baseHttpCallBack.onSuccessful(takeInfo);
                    }
                });
        // Registered under TakeActivity's name like getAuth below, so both requests from this
        // model share one group.
        RxApiManager.getRxApiManager().add(subscription, TakeActivity.class.getName());
    }

    @Override
    public void getAuth(String token, String orderid, final BaseHttpCallBack<AuthInfo.Response> callBack) {
        Subscription subscription=XbRetrofit.getInstance("http://api.freight.example/").getDangerousCargoApi()
                .getAuth(token,orderid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AuthInfo.Response>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                      // The code passed is always 0, and getMessage can be null for exceptions
                      // created without a message, so the callback must cope with a null msg.
                      callBack.onFaild(e.getMessage(),0);
                    }

                    @Override
                    public void onNext(AuthInfo.Response response) {
                        callBack.onSuccessful(response);
                    }
                });
        // Same grouping as getTakeList, so both of this model's subscriptions are held together
        // under one key.
        RxApiManager.getRxApiManager().add(subscription,TakeActivity.class.getName());
    }

}
