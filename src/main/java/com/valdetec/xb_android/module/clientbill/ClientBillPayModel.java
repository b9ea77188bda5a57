/*
 * Fetches payment parameters for a set of orders from the server and turns the raw JSON reply into
 * a PayInfoResponse. The request runs on an IO thread and delivers its callbacks on the main
 * thread. Any network error or parsing failure reaches the caller as onFaild with a fixed message
 * and code 0. The subscription is handed to RxApiManager under the pay activity's class name.
 */
package com.valdetec.xb_android.module.clientbill;

import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClientBillPayModel implements ClientBillPayPresenter.Model {
    @Override
    public void getPayInfo(String token, String orders, int payType, final BaseHttpCallBack<ClientBillPayEntity.PayInfoResponse> call) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/")
                .getDangerousCargoApi()
                .getBillPayInfo(token, orders, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        call.onFaild("服务器错误", 0);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject res = new JSONObject(responseBody.string());
                            ClientBillPayEntity.PayInfoResponse payinfo = new ClientBillPayEntity.PayInfoResponse();
                            // success and msg must be present, because a missing key throws
                            // JSONException and ends in onFaild. payInfo is read as a string for 1
                            // (Alipay) and as a nested object turned back into a string for 2
                            // (WeChat); for any other payType it stays unset.
                            payinfo.setSuccess(res.getBoolean("success"));
                            payinfo.setMsg(res.getString("msg"));
                            if (payType == 1)
                                payinfo.setPayInfo(res.getString("payInfo"));
                            else if (payType == 2)
                                payinfo.setPayInfo(res.getJSONObject("payInfo").toString());
                            call.onSuccessful(payinfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            call.onFaild("服务器错误", 0);
                        }
                    }
                });
        // Keyed by the pay activity's class name, so it is grouped with that screen's other
        // requests.
        RxApiManager.getRxApiManager().add(subscription, ClientBillPayActivity.class.getName());
    }
}
