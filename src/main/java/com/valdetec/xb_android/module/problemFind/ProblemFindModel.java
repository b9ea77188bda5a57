/*
 * Runs the problem search request on the IO scheduler and delivers its results on the Android main
 * thread. Each emitted item goes to the callback's onSuccessful. An error goes to onFaild with a
 * message and code from the subscriber. The subscription is registered with RxApiManager under the
 * activity's class name.
 */
package com.valdetec.xb_android.module.problemFind;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemFindModel implements ProblemFindContract.ProblemFindModel {

    @Override
    public void search(String token, int page, String keyword, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("https://xb.example/")
                .getDangerousCargoApi()
                .search(token, page, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // Completion needs no action, because the result has already gone out through
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The msg and code passed on are read only after getCode has been given
                        // this error.
                        getCode(e);
                        callBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        callBack.onSuccessful(o);
                    }
                });
        // The key is the activity's class name, so every search subscription shares one key.
        RxApiManager.getRxApiManager().add(subscription, ProblemFindActivity.class.getName());
    }
}
