/*
 * Wallet account response: a single model holding the balance and income.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 钱包账户
 */
public class AccountInfo extends BaseResponse {
    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        /**
         * Both amounts are kept as strings as received, with no parsing.
         */
        private String balance;
        private String income;

        public String getBalance() {
            return balance;
        }

        public String getIncome() {
            return income;
        }
    }
}
