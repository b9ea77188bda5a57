/*
 * Sends the password-change request. The API call runs on an IO thread and its results are
 * observed on the Android main thread. Each outcome goes to the caller's BaseHttpCallBack: onNext
 * becomes onSuccessful and onError becomes onFaild. The subscription is then registered with
 * RxApiManager.
 */
package com.valdetec.xb_android.module.setting;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingModel implements SettingContract.SettingModel {

    @Override
    public void modifypassword(String token, String newPwd, String newPassword, String oldPwd, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/")
                .getDangerousCargoApi()
                .modifypassword(token, newPwd, newPassword, oldPwd)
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
                    public void onNext(Object o) {
                        callBack.onSuccessful(o);

                    }

                });
        // The subscription is keyed by SettingChangePwdActivity's class name rather than by
        // anything passed in, so every call is filed under that one key.
        RxApiManager.getRxApiManager().add(subscription,SettingChangePwdActivity.class.getName());
    }


}
