/*
 * Loads the client bill list. getBillList asks the API on the io scheduler, delivers on the main
 * thread, and passes the list response to onSuccessful. An error is printed, then sent to onFaild
 * with its message and code 0. The subscription is registered under ClientBillActivity's class
 * name. The API call receives keyword before type, unlike this method's parameter order, so both
 * ends must keep that mapping.
 */
package com.valdetec.xb_android.module.clientbill;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClientBillModel implements ClientBillPresenter.Model{
    @Override
    public void getBillList(String PHPSESSID, int billtype, int type, String keyword,final BaseHttpCallBack<ClientBillEntity.ListResponse> call) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .getClientBillList(PHPSESSID,billtype,keyword, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClientBillEntity.ListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        call.onFaild(e.getMessage(),0);
                    }

                    @Override
                    public void onNext(ClientBillEntity.ListResponse clientBillCountResponse) {
                        call.onSuccessful(clientBillCountResponse);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription,ClientBillActivity.class.getName());
    }


}
