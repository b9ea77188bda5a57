/*
 * Performs the three network calls behind the bill detail screen, all in one RxJava pattern. Each
 * request runs on the io scheduler and delivers to the Android main thread, so callbacks can touch
 * views directly. onNext goes to onSuccessful, onError goes to onFaild with the exception message
 * and code 0, and onCompleted does nothing. Each subscription is registered with RxApiManager
 * under ClientBillInfoActivity's class name, grouping all three calls under that one key.
 */
package com.valdetec.xb_android.module.clientbill;

import com.valdetec.xb_android.base.BaseResponse;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClientBillInfoModel implements ClientBillInfoPresenter.Model {
    @Override
    public void getBillInfo(String token, String order, int page, final BaseHttpCallBack<ClientBillInfoEntity.InfoResponse> call) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .getClientBillInfo(token,order,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClientBillInfoEntity.InfoResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The code is always 0 and the message can be null for some exceptions, so
                        // callers cannot tell failure causes apart from these values.
                        call.onFaild(e.getMessage(),0);
                    }

                    @Override
                    public void onNext(ClientBillInfoEntity.InfoResponse baseResponse) {
                        call.onSuccessful(baseResponse);
                    }
                });
        // Registers the subscription under the activity's class name rather than this model's, so
        // the activity's key groups it with the other calls.
        RxApiManager.getRxApiManager().add(subscription,ClientBillInfoActivity.class.getName());
    }

    @Override
    public void getAbout(String token, String order, int page, final BaseHttpCallBack<ClientBillInfoEntity.AboutResponse> call) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .getClientBillInfoAbout(token,order,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClientBillInfoEntity.AboutResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        call.onFaild(e.getMessage(),0);
                    }

                    @Override
                    public void onNext(ClientBillInfoEntity.AboutResponse baseResponse) {
                        call.onSuccessful(baseResponse);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription,ClientBillInfoActivity.class.getName());
    }

    @Override
    public void appeal(String token, String order, String context, final BaseHttpCallBack<BaseResponse> call) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .billAppeal(token,order,context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        call.onFaild(e.getMessage(),0);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        call.onSuccessful(baseResponse);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription,ClientBillInfoActivity.class.getName());
    }

}
