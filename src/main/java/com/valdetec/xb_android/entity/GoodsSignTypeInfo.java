/*
 * Response listing ModelBean dictionary entries, each a dv_name and dv_value string pair.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 字典（签收方式、物品类别）
 */
public class GoodsSignTypeInfo extends BaseResponse {
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public static class ModelBean {
        private String dv_name;
        private String dv_value;

        public String getDv_name() {
            return dv_name;
        }

        /**
         * Setters let entries be built or changed in code; changing a bean taken from getModel
         * also changes the stored response data.
         */
        public void setDv_name(String dv_name) {
            this.dv_name = dv_name;
        }

        public String getDv_value() {
            return dv_value;
        }

        public void setDv_value(String dv_value) {
            this.dv_value = dv_value;
        }
    }
}
