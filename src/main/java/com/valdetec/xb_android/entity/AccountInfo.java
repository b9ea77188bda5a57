package com.valdetec.xb_android.entity;

/**
 * 钱包账户
 */
public class AccountInfo {
    private boolean success;
    private String msg;
    private ModelBean model;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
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
