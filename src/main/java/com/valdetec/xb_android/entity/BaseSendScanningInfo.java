package com.valdetec.xb_android.entity;

import java.util.List;

/**
 * 派件下载的运单
 */
public class BaseSendScanningInfo {
    private boolean success;
    private String msg;
    private List<SendScanningInfo> model;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<SendScanningInfo> getModel() {
        return model;
    }
}
