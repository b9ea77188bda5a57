/*
 * Scan record response listing ModelBean rows, each with a billcode, an int scan_type, and
 * scan_time, des_name and scan_user strings.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 扫描记录
 */
public class ScanRecordInfo extends BaseResponse {
    private List<ModelBean> model;

    public List<ModelBean> getModel() {
        return model;
    }

    public static class ModelBean {
        private String billcode;
        /**
         * An int code whose values are not defined here; 0 when unset.
         */
        private int scan_type;
        /**
         * The time is text, so sorting these strings orders by character, not by parsed time.
         */
        private String scan_time;
        private String des_name;
        private String scan_user;

        public String getBillcode() {
            return billcode;
        }

        public int getScan_type() {
            return scan_type;
        }

        public String getScan_time() {
            return scan_time;
        }

        public String getDes_name() {
            return des_name;
        }

        public String getScan_user() {
            return scan_user;
        }
    }
}
