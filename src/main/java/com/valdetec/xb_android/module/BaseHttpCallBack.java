package com.valdetec.xb_android.module;

/**
 * 功能:请求回调接口
 */
public interface BaseHttpCallBack<T> {

    /**
     * 请求结果
     *
     * @param result 返回的实体
     */
    abstract void onSuccessful(T result);

    /**
     * 请求结果失败
     */
    abstract void onFaild(String msg, int code);

}
