package com.valdetec.xb_android.entity;

import java.util.List;

/**
 * 可选银行
 */
public class BankInfo {
    private boolean success;
    private String msg;
    private List<ModelBean> model;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ModelBean> getModel() {
        return model;
    }

    public static class ModelBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
