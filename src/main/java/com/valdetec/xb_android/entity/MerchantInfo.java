/*
 * Paged merchant list response: an int pageCount and a merchants list of MerchantsBean rows, each
 * with string id, name, admin, number and phone fields and an int merchantAuthType.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 商户列表
 */
public class MerchantInfo extends BaseResponse {
    private int pageCount;
    private List<MerchantsBean> merchants;

    public int getPageCount() {
        return pageCount;
    }

    public List<MerchantsBean> getMerchants() {
        return merchants;
    }

    public static class MerchantsBean {
        /**
         * merchantId is a String, so matching rows needs equals, not ==.
         */
        private String merchantId;
        private String merchantName;
        /**
         * An int code whose values are not defined here; 0 when never set.
         */
        private int merchantAuthType;
        private String merchantAdmin;
        private String merchantNo;
        private String merchantPhone;

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getMerchantAuthType() {
            return merchantAuthType;
        }

        public String getMerchantAdmin() {
            return merchantAdmin;
        }

        public String getMerchantNo() {
            return merchantNo;
        }

        public String getMerchantPhone() {
            return merchantPhone;
        }
    }
}
