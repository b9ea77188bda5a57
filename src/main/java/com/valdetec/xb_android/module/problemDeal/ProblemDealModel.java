/*
 * Runs the two problem-report network calls through the service from XbRetrofit and hands the
 * results back on the Android main thread. Each method subscribes on the IO scheduler and passes
 * every emitted object to onSuccessful unchanged. An error is mapped to a message and code via
 * getCode. The subscription is then registered with RxApiManager under ProblemDealActivity's class
 * name.
 */
package com.valdetec.xb_android.module.problemDeal;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：问题件处理
 */
public class ProblemDealModel implements ProblemDealContract.ProblemDealModel {


    @Override
    public void type(String token, final BaseHttpCallBack<Object> baseHttpCallBack) {
        // The request starts when subscribe is called and runs on an IO thread; callbacks arrive
        // on the main thread, so the BaseHttpCallBack may touch views.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .type(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode fills the inherited msg and code fields from the throwable, so
                        // it must run before they are read on the next line.
                        getCode(e);
                        baseHttpCallBack.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The response is passed on as a plain Object with no conversion here.
                        baseHttpCallBack.onSuccessful(obj);
                    }
                });
        // Both methods use the same key, so the type and create subscriptions are grouped together
        // under ProblemDealActivity's name.
        RxApiManager.getRxApiManager().add(subscription,ProblemDealActivity.class.getName());
    }

    @Override
    public void create(String token, long billCode, String[] imgPic,String remark, String problemId, final BaseHttpCallBack<Object> baseHttpCallBack) {
        // Same flow as type; the image strings, bill number and remark go to the API as given,
        // with no checks in this method.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .create(token, billCode,imgPic,remark, problemId)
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
                    public void onNext(Object obj) {
                        baseHttpCallBack.onSuccessful(obj);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription,ProblemDealActivity.class.getName());
    }

}
