/*
 * Sends the pending-orders request through XbRetrofit's API and hands the outcome to the given
 * callback. The request runs on an io thread and the callback runs on the Android main thread, so
 * views can be updated directly.
 */
package com.valdetec.xb_android.module.alreadySignedNoSend;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类名：AlreadySignedNoSendModel <br>
 * 描述：已签收未反馈订单 M类 <br>
 */

public class AlreadySignedNoSendModel implements AlreadySignedNoSendContract.AlreadySignedNoSendModel {
    @Override
    public void nosign(String token, long billCode, String searchDate
                            ,int NetNo,String login_uid, BaseHttpCallBack callBack) {
        // The fixed base URL is passed to getInstance for this request.
        Subscription subscriber = XbRetrofit.getInstance("http://xb.example/")
                .getDangerousCargoApi().nosign(token, billCode, searchDate,NetNo,login_uid)   // 请求 api
                .subscribeOn(Schedulers.io())                           // 请求 io 线程
                .observeOn(AndroidSchedulers.mainThread())             // 请求结束之后 返回 主线程
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode(e) is called before msg and code, which come from
                        // BaseSubscriber, are read for the failure callback.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object response) {
                        // The raw response object is passed on untyped; the presenter casts it.
                        callBack.onSuccessful(response);
                    }
                });
        // The subscription is filed under the activity's class name, grouping it with that screen
        // in RxApiManager.
        RxApiManager.getRxApiManager().add(subscriber, AlreadySignedNoSendActivity.class.getName());
    }

}
