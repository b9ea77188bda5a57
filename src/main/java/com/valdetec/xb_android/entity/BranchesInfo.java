/*
 * Response with rows of destinations, each a long des_no and a des_name string.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 网点（目的地）
 */
public class BranchesInfo extends BaseResponse {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        /**
         * Stored as long, so numbers past the int range, such as 3000000000, still fit.
         */
        private long des_no;
        private String des_name;

        public long getDes_no() {
            return des_no;
        }

        public String getDes_name() {
            return des_name;
        }
    }
}
