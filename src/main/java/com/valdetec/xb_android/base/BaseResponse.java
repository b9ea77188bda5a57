/*
 * Fields shared by every response type: a success flag and a message.
 */
package com.valdetec.xb_android.base;

/**
 * 接口返回的公共部分
 */
public class BaseResponse {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Reads the same field as isSuccess, so either getter name gives the same value.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
