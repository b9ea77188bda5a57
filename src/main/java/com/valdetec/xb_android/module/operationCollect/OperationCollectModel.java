/*
 * Sends the summary request and the record-list request through the API obtained from XbRetrofit,
 * and hands the response or the error to the caller's BaseHttpCallBack. Each request runs on an IO
 * thread and delivers on the main thread. Its Subscription is registered with RxApiManager under
 * the class name of the screen that uses it.
 */
package com.valdetec.xb_android.module.operationCollect;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OperationCollectModel implements OperationCollectContract.OperationCollectModel {


    @Override
    public void scansum(String token, String operTime, int NetNo, String login_uid, BaseHttpCallBack callBack) {
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it. The view can therefore update widgets directly when the presenter
        // forwards the result.
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/").getDangerousCargoApi()
                .scansum(token, operTime, NetNo, login_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode(e) runs first, and the msg and code read from the subscriber
                        // afterwards are passed on as they stand.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object jsr) {
                        callBack.onSuccessful(jsr);
                    }
                });
        // Registered under OperationCollectActivity's name, while scanjian uses
        // ScanRecordFindActivity's, so each screen's requests sit under their own key.
        RxApiManager.getRxApiManager().add(subscription, OperationCollectActivity.class.getName());
    }

    @Override
    public void scanjian(String token, int page, int scan_type, String keyWord, int NetNo, String login_uid, BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/").getDangerousCargoApi()
                .scanjian(token, page, scan_type, keyWord, NetNo,login_uid)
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
                    public void onNext(Object jsr) {
                        callBack.onSuccessful(jsr);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, ScanRecordFindActivity.class.getName());
    }
}
