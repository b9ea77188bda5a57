/*
 * Response carrying one saved TakeInfo.TakeItem in model, null until set.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 揽收运费保存结果
 */
public class TakeUpdataInfo extends BaseResponse {
    private TakeInfo.TakeItem model;

    public TakeInfo.TakeItem getModel() {
        return model;
    }
}
