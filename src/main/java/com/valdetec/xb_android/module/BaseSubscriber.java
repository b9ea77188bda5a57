/*
 * RxJava subscriber base whose three callbacks do nothing. It adds getCode, which turns a failure
 * into a numeric code and a user-facing message. These are stored in the public code and msg
 * fields for subclasses or callers to read after calling it.
 */
package com.valdetec.xb_android.module;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 说明：网络请求返回体简单封装
 */

public class BaseSubscriber<T> extends Subscriber<T> {
    public int code = 0;
    public String msg = "";


    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }

    public void getCode(Throwable e) {
        ALog.e("   getCode  " + e.toString());
        // 取最根源的异常
        while (e.getCause() != null) {
            e = e.getCause();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Only this HTTP branch sets code; for every other exception type code keeps its
            // previous value, 0 on a fresh subscriber.
            code = httpException.code();
            if (TextUtils.isEmpty(httpException.getMessage())) {
                msg = "请检查网络！";
            } else {
                String error = httpException.getMessage();
                if (TextUtils.isEmpty(error)) {
                    msg = "请检查网络！";
                } else {
                    msg = error;
                }
            }

        } else if (e instanceof JsonParseException || e instanceof ParseException) {
            msg = "数据解析错误！";
        } else if (e instanceof UnknownHostException) {
            msg = "未知错误！";
        } else if (e instanceof SocketTimeoutException) {
            msg = "请求超时！";
        } else {
            msg = "请求失败！";
            // Only unrecognised exception types get their stack trace printed.
            e.printStackTrace();
        }
    }

}
