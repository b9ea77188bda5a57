/*
 * Response holding the selectable banks as a list of ModelBean entries, each an int id and a name;
 * the list stays null until set from outside.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 可选银行
 */
public class BankInfo extends BaseResponse {
    private List<ModelBean> model;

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
