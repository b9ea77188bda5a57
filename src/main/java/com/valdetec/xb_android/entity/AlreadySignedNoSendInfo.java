/*
 * Response carrying the list of dispatched-but-unsigned waybills that
 * AlreadySignedNoSendListAdapter shows.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 有派无签
 */
public class AlreadySignedNoSendInfo extends BaseResponse {
    /**
     * The list as received; it is not checked for null.
     */
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public static class ModelBean {
        /**
         * Getters only, and the list adapter shows all four fields, each through String.valueOf.
         */
        private String billcode;
        private String des_name;
        private String scan_time;
        private String scan_user;

        public String getBillcode() {
            return billcode;
        }

        public String getDes_name() {
            return des_name;
        }

        public String getScan_time() {
            return scan_time;
        }

        public String getScan_user() {
            return scan_user;
        }
    }
}
