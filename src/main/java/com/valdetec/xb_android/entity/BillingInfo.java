/*
 * Billing query response whose list holds ListBean rows, each pairing an int cus_id and cus_name
 * with three string values yfzj, fjfzj and qkzj.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 账单查询
 */
public class BillingInfo extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int cus_id;
        private String cus_name;
        /**
         * These three are strings, not numbers; parse them before summing or comparing, since text
         * order puts "10" before "9".
         */
        private String yfzj;
        private String fjfzj;
        private String qkzj;

        public int getCus_id() {
            return cus_id;
        }

        public String getCus_name() {
            return cus_name;
        }

        public String getYfzj() {
            return yfzj;
        }

        public String getFjfzj() {
            return fjfzj;
        }

        public String getQkzj() {
            return qkzj;
        }
    }
}
