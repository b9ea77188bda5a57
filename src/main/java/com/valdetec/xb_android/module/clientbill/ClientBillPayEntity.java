/*
 * Two Gson-mapped shapes for bill payment. PayInfoResponse adds one payInfo string to the
 * BaseResponse fields. WechatPayReq holds the payment request fields and exposes them read-only.
 * Neither type does any work of its own; they only carry values between JSON and callers.
 */
package com.valdetec.xb_android.module.clientbill;

import com.google.gson.annotations.SerializedName;
import com.valdetec.xb_android.base.BaseResponse;

/**
 * 账单支付信息
 */
public class ClientBillPayEntity {

    /**
     * The payInfo string arrives as one opaque value and is handed on unchanged.
     */
    public static class PayInfoResponse extends BaseResponse {
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }
    }

    /**
     * There are no setters or constructor arguments, so fields are filled only by reflection, as
     * Gson deserialization does.
     */
    public static class WechatPayReq {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is "package", which is a Java reserved word, so the field uses another name
         * and Gson maps it through this annotation.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
