/*
 * Implements the model with two kinds of work: server requests built through XbRetrofit, and local
 * table access handed directly to the XbDaoImpl singleton. Each request is subscribed on the io
 * scheduler and observed on the Android main thread, so its callback runs where views may be
 * touched, and its Subscription is registered with RxApiManager. Responses reach the callback's
 * onSuccessful as untyped objects; on error, getCode(e) runs first and the inherited msg and code
 * fields are passed to onFaild. Storage methods return the DAO's result unchanged and run on the
 * calling thread.
 */
package com.valdetec.xb_android.module.sendScanning;

import com.valdetec.xb_android.db.XbDaoImpl;
import com.valdetec.xb_android.entity.SendScanningInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendScanningModel implements SendScanningContract.SendScanningModel {


    @Override
    public void scanupdate(String token, String Json, int NetNo, String login_uid, final BaseHttpCallBack callBack) {
        Subscription subscription= XbRetrofit.getInstance("https://scan-service.example/").getDangerousCargoApi()
                .scanupdate(token, Json, NetNo, login_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        callBack.onFaild(msg,code);
                    }

                    @Override
                    public void onNext(Object baseDatasKeVosInfo) {
                        callBack.onSuccessful(baseDatasKeVosInfo);
                    }
                });
        // The subscription is filed under the activity's class name, including uploads started
        // from the continuous screen.
        RxApiManager.getRxApiManager().add(subscription, SendScanningActivity.class.getName());
    }

    @Override
    public void sendjian(String token, String BillCode, String DesName, int NetNo, String login_uid, final BaseHttpCallBack callBack) {
        // Same threading and registration as scanupdate; the callback gets the raw response
        // object, which the presenter casts.
        Subscription subscription=XbRetrofit.getInstance("https://scan-service.example/").getDangerousCargoApi()
                .sendjian(token, BillCode, DesName, NetNo, login_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        callBack.onFaild(msg,code);
                    }

                    @Override
                    public void onNext(Object baseDatasKeVosInfo) {
                        callBack.onSuccessful(baseDatasKeVosInfo);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription, SendScanningActivity.class.getName());
    }

    @Override
    public List<SendScanningInfo> getAllSendScanning(String userNo) {
        // Runs on the caller's thread; the activity calls it from init.
        return XbDaoImpl.getInstance().getAllSendScanning(userNo);
    }


    @Override
    public boolean insertSendScanning(List<SendScanningInfo> data) {
        return XbDaoImpl.getInstance().insertSendScanning(data);
    }

    @Override
    public boolean findSendScanningBillCode(String BillCode) {
        // Takes only the bill code, unlike getAllSendScanning, which takes a user number.
        return XbDaoImpl.getInstance().findSendScanningBillCode(BillCode);
    }

    @Override
    public boolean deleteSendScanningBillCode(SendScanningInfo data) {
        return XbDaoImpl.getInstance().deleteSendScanningBillCode(data);
    }

    @Override
    public void deleteAllSendScanning(String userNo) {
        XbDaoImpl.getInstance().deleteAllSendScanning(userNo);
    }

    @Override
    public boolean insertSendScanning(SendScanningInfo sendScanningInfo) {
        return XbDaoImpl.getInstance().insertSendScanning(sendScanningInfo);
    }
}
