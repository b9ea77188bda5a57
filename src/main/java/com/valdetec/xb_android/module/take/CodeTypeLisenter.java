/*
 * Callback that reports a payment code type; AILPAY and WECHAT are its defined values.
 */
package com.valdetec.xb_android.module.take;

/**
 * 用来监听支付类型
 */

public interface CodeTypeLisenter {
    int AILPAY =1;
    int WECHAT=2;
    void onType(int codeType);
}
