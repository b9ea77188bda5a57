/*
 * Paged collection order response: int page and pageCount plus an ArrayList of TakeItem orders.
 * TakeItem implements Serializable, so a single order can be put into an Intent extra or Bundle,
 * and TakeUpdataInfo reuses it for a saved order.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 揽收订单
 */
public class TakeInfo extends BaseResponse {
    private int page;
    private int pageCount;
    private ArrayList<TakeItem> list;

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<TakeItem> getList() {
        return list;
    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM derives one from the class
     * shape; adding or removing a field changes that id and breaks reading bytes written under the
     * earlier shape.
     */
    public static class TakeItem implements Serializable {
        private String order_id;
        private String order_no;
        private String post_name;
        private String post_tel;
        private String post_address;
        private String post_local;
        private String accept_name;
        private String accept_tel;
        private String accept_address;
        /**
         * Fee and wight are strings, so parse them before arithmetic, e.g. "12.5" to 12.5.
         */
        private String express_fee;
        private String wight;
        private String remark;
        /**
         * status and payment_status are int codes whose values are not defined here; both read 0
         * when never set.
         */
        private int status;
        private int payment_status;
        private String fetchDate;
        private String fetchTime;
        /**
         * Its getter is named is_valid; reads false when never set.
         */
        private boolean _valid;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getPost_tel() {
            return post_tel;
        }

        public String getPost_address() {
            return post_address;
        }

        public String getPost_local() {
            return post_local;
        }

        public String getAccept_name() {
            return accept_name;
        }

        public String getAccept_tel() {
            return accept_tel;
        }

        public String getAccept_address() {
            return accept_address;
        }

        public String getExpress_fee() {
            return express_fee;
        }

        public String getWight() {
            return wight;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public int getPayment_status() {
            return payment_status;
        }

        public String getFetchDate() {
            return fetchDate;
        }

        public String getFetchTime() {
            return fetchTime;
        }

        public boolean is_valid() {
            return _valid;
        }
    }
}
