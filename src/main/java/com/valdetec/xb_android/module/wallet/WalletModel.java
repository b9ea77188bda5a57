/*
 * Sends wallet requests to the server through the shared XbRetrofit client and hands each result
 * back through a BaseHttpCallBack. Every method builds its call from getDangerousCargoApi(), runs
 * it on the IO scheduler and observes it on the Android main thread, so the callbacks can touch
 * views directly. Each subscriber forwards an emitted value to onSuccessful and an error to
 * onFaild, and does nothing on completion. The resulting Subscription is then registered with
 * RxApiManager under the class name of the screen that issues the request.
 */
package com.valdetec.xb_android.module.wallet;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import java.math.BigDecimal;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, and every call builds its own subscriber, so one instance can have several
 * requests in flight at once.
 */
public class WalletModel implements WalletContract.WalletModel {

    @Override
    public void account(String token, final BaseHttpCallBack callBack) {
        // subscribeOn moves the network work off the caller's thread, and observeOn makes onNext
        // and onError run on the main thread; without observeOn the view callbacks would run on an
        // IO thread.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .account(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // Empty in every method, so the callback hears about values and errors but
                    // never about completion.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // msg and code are not declared here and are read right after getCode(e),
                        // so this call must stay ahead of onFaild for whatever it records about
                        // this error to reach the callback.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object t) {
                        callBack.onSuccessful(t);
                    }
                });
        // The balance request is grouped under the WalletActivity key.
        RxApiManager.getRxApiManager().add(subscription, WalletActivity.class.getName());
    }

    @Override
    public void banklist(final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .banklist()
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
                    public void onNext(Object t) {
                        callBack.onSuccessful(t);
                    }
                });
        // banklist and addbank share the WalletAddCardActivity key, so both requests are grouped
        // under one screen.
        RxApiManager.getRxApiManager().add(subscription, WalletAddCardActivity.class.getName());
    }

    @Override
    public void addbank(String token, int bankId, String name, String account, String phoneNumber, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .addbank(token, bankId, name, account, phoneNumber)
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
                    public void onNext(Object t) {
                        callBack.onSuccessful(t);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, WalletAddCardActivity.class.getName());
    }

    /**
     * type and page go to the server unchanged; no range check happens at this level.
     */
    @Override
    public void accountrecord(String token, int type, int page, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .accountrecord(token, type, page)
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
                    public void onNext(Object t) {
                        callBack.onSuccessful(t);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, WalletDetailesActivity.class.getName());
    }

    /**
     * The amount travels as the BigDecimal built by the caller, so the user's decimal digits stay
     * exact instead of being rounded through a double.
     */
    @Override
    public void cash(String token, int id, BigDecimal amount, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .cash(token, id, amount)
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
                    public void onNext(Object t) {
                        callBack.onSuccessful(t);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, WalletPickupActivity.class.getName());
    }

    @Override
    public void banks(String token, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .banks(token)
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
                    public void onNext(Object t) {
                        callBack.onSuccessful(t);
                    }
                });
        // Card lists are grouped under BankCardListActivity, the screen WalletPickupActivity opens
        // to choose a card.
        RxApiManager.getRxApiManager().add(subscription, BankCardListActivity.class.getName());
    }
}
