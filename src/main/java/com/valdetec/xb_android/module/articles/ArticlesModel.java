/*
 * Sends the article list and detail requests through the Retrofit API, running each call on the IO
 * scheduler and delivering its outcome on the Android main thread to a BaseHttpCallBack. Each
 * subscription is registered with RxApiManager under the class name of the screen that asked for
 * it.
 */
package com.valdetec.xb_android.module.articles;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticlesModel implements ArticlesContract.ArticlesModel {

    @Override
    public void articles(int netNo, int page, String type, final BaseHttpCallBack callBack) {
        // Because results are observed on the main thread, the callback chain can update views
        // directly.
        Subscription subscription = XbRetrofit.getInstance("http://xb.example/")
                .getDangerousCargoApi()
                .articles(netNo,page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    // getCode(e) is called before msg and code are read; these fields are not
                    // declared here, and their values go to onFaild.
                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        callBack.onFaild(msg,code);
                    }

                    @Override
                    public void onNext(Object object) {
                        // Each response is passed on untyped; the presenter casts it to the
                        // expected entity.
                        callBack.onSuccessful(object);
                    }
                });
        // The list request is stored under the list screen's class name.
        RxApiManager.getRxApiManager().add(subscription,ArticlesListActivity.class.getName());
    }

    @Override
    public void article(int id, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://xb.example/")
                .getDangerousCargoApi()
                .article(id)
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
                    public void onNext(Object object) {
                        callBack.onSuccessful(object);
                    }
                });
        // The detail request is stored under the detail screen's class name instead.
        RxApiManager.getRxApiManager().add(subscription,ArticlesDetailesActivity.class.getName());
    }
}
