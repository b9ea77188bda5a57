/*
 * Response holding billing detail rows in model; each ModelBean carries billcode, des_name,
 * money_payable, pay and valid_time, all as strings.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 账单明细
 */
public class BillingDetailesInfo extends BaseResponse {
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public static class ModelBean {
        private String billcode;
        private String des_name;
        /**
         * Amounts are kept as text, so parse them before arithmetic and handle null or non-numeric
         * values.
         */
        private String money_payable;
        private String pay;
        private String valid_time;

        public String getBillcode() {
            return billcode;
        }

        public String getDes_name() {
            return des_name;
        }

        public String getMoney_payable() {
            return money_payable;
        }

        public String getPay() {
            return pay;
        }

        public String getValid_time() {
            return valid_time;
        }
    }
}
