/*
 * Drives sender identity verification through four calls on one DangerousCargoApi: ID card
 * recognition, image upload to the security platform, image upload to the image server, and
 * submission of the verification. Each call goes through subscribe, which runs it on the IO
 * scheduler, delivers on the main thread and registers the subscription under
 * IdentityAuthActivity's class name. Before an image call, the file is compressed through
 * BitmapUtils and wrapped as a multipart form part. Success and failure of each call reach the
 * same View method.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.IdCardInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.BaseSubscriber;
import com.valdetec.xb_android.module.take.entity.IdAuthEntity;
import com.valdetec.xb_android.module.take.entity.SecurityResponse;
import com.valdetec.xb_android.network.DangerousCargoApi;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.network.XbRetrofit;
import com.valdetec.xb_android.utils.BitmapUtils;
import com.valdetec.xb_android.utils.StringUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 寄件人实名认证：身份证识别、图片上传（公安平台与图片服务器）、提交认证。
 * 失败也回调到同一方法（结果为失败），页面据此计数。
 */
public class IdentityAuthPresenter {

    /**
     * This full URL is passed with each upload, so the request goes to a different host from the
     * api base URL.
     */
    private static final String IMAGE_URL = "http://images.example/uploadify.ashx?action=multipleupload";
    private final View view;
    /**
     * Built once per presenter instance, with its own base URL.
     */
    private final DangerousCargoApi api = XbRetrofit.getInstance("http://api.freight.example/").getDangerousCargoApi();

    public IdentityAuthPresenter(View view) {
        this.view = view;
    }

    public void identifyIdCard(String imagePath) {
        subscribe(api.identifyIdCard(imageBody(imagePath)), new BaseSubscriber<IdCardInfo>() {
            @Override
            public void onError(Throwable e) {
                getCode(e);
                view.onIdentifyIdCard(false, msg, null);
            }

            @Override
            public void onNext(IdCardInfo info) {
                // Success here means the recognizer returned a non-empty name. An empty or null
                // name is reported as failure, with the info still attached.
                view.onIdentifyIdCard(!StringUtils.isEmpty(info.getName()), "", info);
            }
        });
    }

    /**
     * The what value is echoed back unchanged, so the view can match the result to the image it
     * asked for.
     */
    public void upDataImageToSecurity(String imagePath, final int what) {
        subscribe(api.upDataImageToSecurity(imageBody(imagePath)), new BaseSubscriber<SecurityResponse>() {
            @Override
            public void onError(Throwable e) {
                // Unlike the other calls, this one does not call getCode. The view gets a fresh
                // SecurityResponse with its fields unset.
                view.onUpdataImageToSecurity(new SecurityResponse(), what);
            }

            @Override
            public void onNext(SecurityResponse info) {
                view.onUpdataImageToSecurity(info, what);
            }
        });
    }

    public void upDataImage(String imagePath, final int what) {
        subscribe(api.upDataImage(IMAGE_URL, imageBody(imagePath)), new BaseSubscriber<UpdataImageResponseInfo>() {
            @Override
            public void onError(Throwable e) {
                getCode(e);
                // Builds a response with status 0 and the error message, so onUpdataImage receives
                // the same type on failure as on success.
                UpdataImageResponseInfo info = new UpdataImageResponseInfo();
                info.setStatus(0);
                info.setMsg(msg);
                view.onUpdataImage(info, what);
            }

            @Override
            public void onNext(UpdataImageResponseInfo info) {
                view.onUpdataImage(info, what);
            }
        });
    }

    public void upDataAuth(String token, IdAuthEntity entity) {
        subscribe(api.upDataAuth(token, entity), new BaseSubscriber<BaseResultsInfo>() {
            @Override
            public void onError(Throwable e) {
                getCode(e);
                // A network or HTTP error reports false with the message from getCode.
                view.onAuth(false, msg);
            }

            @Override
            public void onNext(BaseResultsInfo info) {
                // The server's success flag and message are passed through unchanged.
                view.onAuth(info.isSuccess(), info.getMsg());
            }
        });
    }

    private static RequestBody imageBody(String path) {
        File image = BitmapUtils.zipFileImage(path);
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", image.getName(), RequestBody.create(MediaType.parse("image/*"), image)).build();
    }

    /**
     * Shared scheduling for all four calls. Every subscription is tagged with
     * IdentityAuthActivity's name, whichever screen built the presenter.
     */
    private static <T> void subscribe(Observable<T> observable, BaseSubscriber<T> subscriber) {
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        RxApiManager.getRxApiManager().add(subscription, IdentityAuthActivity.class.getName());
    }

    /**
     * Implemented by the screen; each callback arrives on the main thread.
     */
    public interface View {
        void onIdentifyIdCard(boolean success, String msg, IdCardInfo info);

        void onUpdataImage(UpdataImageResponseInfo info, int what);

        void onAuth(boolean success, String msg);

        void onUpdataImageToSecurity(SecurityResponse info, int what);
    }
}
