/*
 * Response wrapping a list of SendScanningInfo entries, null until set from outside this class.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 派件下载的运单
 */
public class BaseSendScanningInfo extends BaseResponse {
    private List<SendScanningInfo> model;

    public List<SendScanningInfo> getModel() {
        return model;
    }
}
