/*
 * Implements the sign-off model's data access: three network requests built with Retrofit and
 * RxJava, and four local-database operations handed to the XbDaoImpl singleton. Each request runs
 * on the IO scheduler and delivers on the Android main thread. It reports through the caller's
 * BaseHttpCallBack, with onNext going to onSuccessful and errors to onFaild. Every subscription is
 * registered with RxApiManager under AcceptScanningActivity's class name, so all three requests
 * share one key. The database methods run on the caller's thread and return the DAO's result as
 * is.
 */
package com.valdetec.xb_android.module.acceptScanning;

import com.valdetec.xb_android.db.XbDaoImpl;
import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;
import com.valdetec.xb_android.utils.BitmapUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AcceptScanningModel implements AcceptScanningContract.AcceptScanningModel {
    @Override
    public void updataImage(File file, BaseHttpCallBack back) {
        // The photo is compressed first, and the resulting file, not the original, is what gets
        // uploaded.
        File image = BitmapUtils.zipFileImage(file.getAbsolutePath());
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", image.getName(), RequestBody.create(MediaType.parse("image/*"), image)).build();
        // The upload target is passed as a full address on the call itself, apart from the base
        // address given to XbRetrofit.
        Subscription subscribe = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi().upDataImage("http://upload.example/uploadify.ashx?action=multipleupload", body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    // Completion does nothing; the callback hears only of values and errors.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode(e) runs first so that the inherited msg and code hold this
                        // error's values when they go to onFaild.
                        getCode(e);
                        back.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        back.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscribe, AcceptScanningActivity.class.getName());
    }

    @Override
    public void signupdate(String token, String data, int NetNo, String User_no, BaseHttpCallBack back) {
        // The submit payload is passed on as given; the activity builds it from the list adapter's
        // string form.
        Subscription subscribe = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi().signupdate(token, data,NetNo,User_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        back.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        back.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscribe, AcceptScanningActivity.class.getName());
    }

    @Override
    public void dicvalue(BaseHttpCallBack<Object> back) {
        // Asks for the dictionary entries under the sign-off type key, and the untyped result goes
        // to the callback.
        Subscription subscribe = XbRetrofit.getInstance("http://api.example/").getDangerousCargoApi().dicvalue("签收方式")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getCode(e);
                        back.onFaild(msg, code);
                    }

                    @Override
                    public void onNext(Object o) {
                        back.onSuccessful(o);
                    }
                });
        RxApiManager.getRxApiManager().add(subscribe, AcceptScanningActivity.class.getName());
    }

    /**
     * Database calls return immediately with the DAO's answer, with no scheduler or callback
     * involved.
     */
    @Override
    public boolean findAcceptScanningBillCode(String billCode) {
        return XbDaoImpl.getInstance().findAcceptScanningBillCode(billCode);
    }

    @Override
    public boolean insertAcceptScanning(AcceptScanningInfo data) {
        return XbDaoImpl.getInstance().insertAcceptScanning(data);
    }

    @Override
    public List<AcceptScanningInfo> getAllAcceptScanning(String userNo) {
        return XbDaoImpl.getInstance().getAllAcceptScanning(userNo);
    }

    @Override
    public void deleteAllAcceptScanning(String userNo) {
        XbDaoImpl.getInstance().deleteAllAcceptScanning(userNo);
    }

    @Override
    public boolean deleteAcceptScanningBillCode(AcceptScanningInfo data) {
        return XbDaoImpl.getInstance().deleteAcceptScanningBillCode(data);
    }
}
