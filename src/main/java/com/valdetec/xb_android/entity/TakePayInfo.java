package com.valdetec.xb_android.entity;

/**
 * 揽收付款结果
 */
public class TakePayInfo {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
