package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 揽收付款结果
 */
public class TakePayInfo extends BaseResponse {
}
