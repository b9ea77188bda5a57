/*
 * Payment code result with its own int status and type, msg and data_info strings; it does not
 * extend BaseResponse.
 */
package com.valdetec.xb_android.entity;

/**
 * 揽收付款码
 */
public class TakeCodeInfo {
    private int status;
    private String type;
    private String msg;
    private String data_info;

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getData_info() {
        return data_info;
    }
}
