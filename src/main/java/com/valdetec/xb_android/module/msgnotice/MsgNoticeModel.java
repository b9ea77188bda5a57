/*
 * Sends the module's three requests: list a page of one type, delete by ids, and mark one message
 * read. Each method builds the call from XbRetrofit's API object, runs it on the io scheduler and
 * delivers the outcome on the Android main thread. onNext passes the raw reply to onSuccessful.
 * onError first runs getCode to fill the inherited msg and code, then passes them to onFaild. Each
 * subscription is registered with RxApiManager under MsgNoticeActivity's class name, so all three
 * are grouped under that one key.
 */
package com.valdetec.xb_android.module.msgnotice;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//消息通知逻辑处理类
public class MsgNoticeModel implements MsgNoticeContract.MsgNoticeModel {
    @Override
    public void Regionlist(String Authorization, int msgType, int Page, final BaseHttpCallBack callBack) {
        Subscription subscriptionRoles = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .Regionlist(Authorization, msgType, Page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode must run before onFaild, because it sets the msg and code fields
                        // read on the next line.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object result) {
                        callBack.onSuccessful(result);
                    }

                });
        // The subscription is handed to RxApiManager instead of being kept here. Its lifetime is
        // managed under the activity's key.
        RxApiManager.getRxApiManager().add(subscriptionRoles, MsgNoticeActivity.class.getName());
    }

    @Override
    public void RegionDeletelist(String Authorization, int[] messageNo, final BaseHttpCallBack callBack) {
        // The whole id array goes out in one request, so a single reply covers every id sent.
        Subscription subscriptionRoles = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .RegionDeletelist(Authorization, messageNo)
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
                    public void onNext(Object result) {
                        callBack.onSuccessful(result);
                    }

                });
        RxApiManager.getRxApiManager().add(subscriptionRoles, MsgNoticeActivity.class.getName());
    }

    @Override
    public void RegionReadlist(String Authorization, int messageNo, final BaseHttpCallBack callBack) {
        // Only one message id is sent per request.
        Subscription subscriptionRoles = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .RegionReadlist(Authorization, messageNo)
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
                    public void onNext(Object result) {
                        callBack.onSuccessful(result);
                    }

                });
        RxApiManager.getRxApiManager().add(subscriptionRoles, MsgNoticeActivity.class.getName());
    }

}
