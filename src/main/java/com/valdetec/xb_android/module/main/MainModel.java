/*
 * Sends the main screens' requests to the server, each through one Retrofit-backed API and one
 * RxJava pipeline. Every method builds its request, runs it on the io scheduler, delivers the
 * outcome on the Android main thread and hands it, untyped, to the BaseHttpCallBack it was given.
 * Each subscription is then registered with RxApiManager under MainActivity's class name, so all
 * of this model's requests share one key. No state is kept between calls, and the callback is the
 * only path back to the caller.
 */
package com.valdetec.xb_android.module.main;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, so one instance can have several requests running at once; each call's outcome
 * reaches only the callback passed to that call.
 */
public class MainModel implements MainContract.MainModel {
    @Override
    public void avatar(String token,String avatar, final BaseHttpCallBack callBack) {
        // getInstance is given the base address on every call, and the API it returns supplies the
        // request Observable; subscribeOn(Schedulers.io()) keeps the network work off the calling
        // thread, while observeOn(AndroidSchedulers.mainThread()) makes the callback, and any view
        // it reaches, run on the main thread.
        Subscription subscribe = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .avatar(token,avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // Left empty, so completion is never reported; a caller learns that a request
                    // ended only through onSuccessful or onFaild.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode is handed the error first, and msg and code, which come from
                        // BaseSubscriber, are read only on the next line; swapping the two lines
                        // would read them before getCode has seen this error.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted body goes on as a plain Object; the presenter's callback
                        // decides which type to cast it to.
                        callBack.onSuccessful(o);
                    }

                });

        // Registered after subscribe returns, keyed by MainActivity's class name; every method in
        // this model uses this same key, so RxApiManager holds all of their subscriptions
        // together.
        RxApiManager.getRxApiManager().add(subscribe,MainActivity.class.getName());
    }


    @Override
    public void banner(int netNo, final BaseHttpCallBack callBack) {
        // Same pipeline as avatar: the request runs on Schedulers.io(), and on the main thread
        // onNext goes to onSuccessful while onError goes to onFaild.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .banner(netNo)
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

        RxApiManager.getRxApiManager().add(subscription,MainActivity.class.getName());
    }

    @Override
    public void articles(int netNo, int page, String type, final BaseHttpCallBack callBack) {
        // netNo, page and type are forwarded unchanged; this method adds no paging logic and no
        // checks of its own.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .articles(netNo,page,type)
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

        RxApiManager.getRxApiManager().add(subscription,MainActivity.class.getName());
    }



    /**
     * 检查app的更新情况
     * @param appId
     * @param netno
     * @param callBack
     */
    @Override
    public void getVersion(String appId, String netno, final BaseHttpCallBack callBack) {
        // appId and netno are sent as strings, unlike the int netNo that banner and articles take.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .getVersion(appId,netno)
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
                    public void onNext(Object object) {
                        callBack.onSuccessful(object);
                    }
                });

        RxApiManager.getRxApiManager().add(subscription,MainActivity.class.getName());
    }

    /**
     * 获取用户所有的订单数量
     * @param token
     * @param callBack
     */
    @Override
    public void getCount(String token,final BaseHttpCallBack callBack) {
        // The second argument is the literal four-letter string "null", not a Java null reference.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .getClientBillCount(token,"null")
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

        RxApiManager.getRxApiManager().add(subscription,MainActivity.class.getName());
    }

    /**
     * app发布站数量
     * @param token
     * @param callBack
     */
    @Override
    public void RegioncustomlistCount(String token,final BaseHttpCallBack callBack) {
        // Only the token is sent; as in the other methods, the result reaches the callback
        // untyped.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .RegioncustomlistCount(token)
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

        RxApiManager.getRxApiManager().add(subscription,MainActivity.class.getName());
    }

    /**
     * 首页获取订单列表
     * @param token
     * @param callBack
     */
    @Override
    public void RegionCountlist(String token,final BaseHttpCallBack callBack) {
        // Same token-only request shape as RegioncustomlistCount, registered under the same
        // MainActivity key afterwards.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .RegionCountlist(token)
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

        RxApiManager.getRxApiManager().add(subscription,MainActivity.class.getName());
    }


}
