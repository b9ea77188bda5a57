/*
 * Sends the certification screens' HTTP requests through XbRetrofit with RxJava and turns each
 * outcome into a BaseHttpCallBack call. Every method builds an observable from the API, subscribes
 * on the io scheduler and observes on the Android main thread, so callbacks can touch views. Each
 * one then registers the resulting Subscription with RxApiManager under an activity's class name.
 * A success passes the response object unchanged to onSuccessful, and a failure goes to onFaild
 * with a message and a code.
 */
package com.valdetec.xb_android.module.certification;

import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificationModel implements CertificationContract.CertificationModel{

    @Override
    public void GetCusList(String Authorization,String keyWord, int state, int page, final BaseHttpCallBack callBack) {
     // The list request is the only one tagged under MerchantActivity, the screen that asks for
     // it; the other four are tagged under CertificationActivity.
     Subscription subscription= XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .GetCusList(Authorization,keyWord,state,page)
       .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // onCompleted is empty, so the callback fires only from onNext or onError.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode comes from BaseSubscriber and fills the inherited msg and code
                        // fields from the throwable. It must run first because onFaild reads those
                        // fields.
                        getCode(e);
                        callBack.onFaild(msg,code);
                    }

                    @Override
                    public void onNext(Object object) {
                        callBack.onSuccessful(object);
                    }
                });
        // The Subscription is handed to RxApiManager, keyed by MerchantActivity's class name; this
        // method keeps no reference of its own.
        RxApiManager.getRxApiManager().add(subscription,MerchantActivity.class.getName());
    }

    @Override
    public void GetSystemAreaeList(String Authorization, final BaseHttpCallBack callBack) {
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .GetSystemAreaeList(Authorization)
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
        RxApiManager.getRxApiManager().add(subscription,CertificationActivity.class.getName());
    }

    @Override
    public void GetCusaddInfo(String Authorization, int authType, String merchantId, String merchantDate, String[] images, final BaseHttpCallBack callBack) {
     Subscription subscription =XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .GetCusaddInfo(Authorization,authType,merchantId,merchantDate,images)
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
        RxApiManager.getRxApiManager().add(subscription,CertificationActivity.class.getName());
    }

    @Override
    public void upDataImage(String filePath, final BaseHttpCallBack callBack) {
        // The File is only wrapped here; OkHttp reads its bytes when it writes the request body on
        // the io thread.
        File file = new File(filePath); //filePath 图片地址
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//="multipart/form-data"
                .addFormDataPart("file",file.getName(),RequestBody.create(MediaType.parse("image/*"),file))
                .build();
        // A full upload URL is passed as an argument, separate from the base URL given to
        // getInstance.
        Subscription subscription=XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi().upDataImage( "http://images.example/uploadify.ashx?action=multipleupload",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdataImageResponseInfo>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callBack.onFaild("错误",0);
                    }
                    @Override
                    public void onNext(UpdataImageResponseInfo objEntity) {
                        callBack.onSuccessful(objEntity);
                    }
                });
        RxApiManager.getRxApiManager().add(subscription,CertificationActivity.class.getName());

    }

    @Override
    public void GetCusEditInfoById(String Authorization, int cusId, final BaseHttpCallBack callBack) {
        // Fetches one customer's editable certification data by cusId, with the same threading and
        // tagging as the other CertificationActivity requests.
        Subscription subscription = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi()
                .GetCusEditInfoById(Authorization,cusId)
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
        RxApiManager.getRxApiManager().add(subscription,CertificationActivity.class.getName());
    }
}
