/*
 * Implements the model with four methods that start Retrofit requests through XbRetrofit and
 * RxJava, and five that delegate to the XbDaoImpl singleton. Each request subscribes on the io
 * scheduler and is observed on the Android main thread, so the callback runs where views can be
 * touched. Each Subscription is registered with RxApiManager under an activity's class name.
 * Results reach the caller's BaseHttpCallBack: onNext passes the raw response object, and onError
 * passes msg and code after getCode has handled the error.
 */
package com.valdetec.xb_android.module.incomingScanning;

import com.valdetec.xb_android.db.XbDaoImpl;
import com.valdetec.xb_android.entity.IncomingScanningInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomingScanningModel implements IncomingScanningContract.IncomingScanningModel {

    @Override
    public void checkIntercept(String Authorization, String orderNo, BaseHttpCallBack callBack) {
        // The base address is passed to XbRetrofit.getInstance on every call.
        Subscription subscription = XbRetrofit.getInstance("http://xb.example/")
                .getDangerousCargoApi()
                .checkIntercept(Authorization, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // onCompleted does nothing, so a request that completes without emitting never
                    // reaches the callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode must run first, because msg and code are read from the
                        // subscriber right after it.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        callBack.onSuccessful(o);
                    }
                });
        // Registered under IncomingScanningActivity's name, which groups it with this screen's
        // other requests.
        RxApiManager.getRxApiManager().add(subscription, IncomingScanningActivity.class.getName());
    }

    @Override
    public void scancreate(String Token, String json, int NetNo, String login_uid, BaseHttpCallBack<Object> callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://xb.example/")
                .getDangerousCargoApi()
                .scancreate(Token, json, NetNo, login_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error path as checkIntercept: getCode runs, then msg and code go to
                        // onFaild.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        callBack.onSuccessful(o);
                    }
                });
        // Same registration key as checkIntercept, so all three scanning requests share one group.
        RxApiManager.getRxApiManager().add(subscription, IncomingScanningActivity.class.getName());
    }

    @Override
    public void dicvalue(BaseHttpCallBack<Object> callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://xb.example/")
                .getDangerousCargoApi()
                .dicvalue("物品类别")//组别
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
                        // The raw response object is passed on unparsed. The caller decides how to
                        // read it.
                        callBack.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, IncomingScanningActivity.class.getName());
    }

    @Override
    public void shownet(String token, int page, String keyword, int NetNo, String login_uid, BaseHttpCallBack baseHttpCallBack) {
        // page and keyword are passed on as they arrive. They fill the contract's Type and keyWord
        // parameters.
        Subscription subscription = XbRetrofit.getInstance("http://xb.example/")
                .getDangerousCargoApi()
                .shownet(token, page, keyword, NetNo,login_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        baseHttpCallBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        baseHttpCallBack.onSuccessful(o);
                    }
                });
        // Unlike the other three requests, this one is keyed by DestinationActivity's name.
        RxApiManager.getRxApiManager().add(subscription, DestinationActivity.class.getName());
    }

    @Override
    public boolean insertIncomingScanning(IncomingScanningInfo data) {
        // The store methods run on the calling thread and return their result directly, unlike the
        // requests above.
        return XbDaoImpl.getInstance().insertIncomingScanning(data);
    }

    @Override
    public boolean findIncomingScanningBillCode(String number) {
        // Looks up by code alone, with no user filter.
        return XbDaoImpl.getInstance().findIncomingScanningBillCode(number);
    }

    @Override
    public List<IncomingScanningInfo> getAllIncomingScanning(String userNo) {
        return XbDaoImpl.getInstance().getAllIncomingScanning(userNo);
    }

    @Override
    public void deleteAllIncomingScanning(String userNo) {
        // Returns nothing, so callers cannot tell whether anything was removed.
        XbDaoImpl.getInstance().deleteAllIncomingScanning(userNo);
    }

    @Override
    public boolean deleteIncomingScanningBillCode(IncomingScanningInfo data) {
        return XbDaoImpl.getInstance().deleteIncomingScanningBillCode(data);
    }

}
