/*
 * Paged delivery list response: pageCount is an int, counts holds the two int totals sendCount and
 * outboundCount, and sends holds SendsBean rows. Each SendsBean repeats most fields of the detail
 * bean in ItemSendDetailsInfo but adds an int id and an int sendType and lacks itemInfo and
 * remark. Fields not set from outside keep defaults: null for objects and lists, 0 for ints.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 派送列表
 */
public class ItemSendInfo extends BaseResponse {
    /**
     * Reads 0 when never set, so code that pages against it sees no pages at all.
     */
    private int pageCount;
    private CountsBean counts;
    private List<SendsBean> sends;

    public int getPageCount() {
        return pageCount;
    }

    public CountsBean getCounts() {
        return counts;
    }

    public List<SendsBean> getSends() {
        return sends;
    }

    public static class CountsBean {
        private int sendCount;
        private int outboundCount;

        public int getSendCount() {
            return sendCount;
        }

        public int getOutboundCount() {
            return outboundCount;
        }
    }

    public static class SendsBean {
        /**
         * An int id kept apart from the string order; 0 when unset.
         */
        private int id;
        private String order;
        /**
         * An int code whose values are not defined in this class.
         */
        private int sendType;
        private String clientName;
        private String clientPhone;
        private String clientAddress;
        private String itemName;
        /**
         * itemCount and itemSize are strings; parse them before arithmetic.
         */
        private String itemCount;
        private String itemSize;
        private String itemImage;
        private String time;

        public int getId() {
            return id;
        }

        public String getOrder() {
            return order;
        }

        public int getSendType() {
            return sendType;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientPhone() {
            return clientPhone;
        }

        public String getClientAddress() {
            return clientAddress;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemCount() {
            return itemCount;
        }

        public String getItemSize() {
            return itemSize;
        }

        public String getItemImage() {
            return itemImage;
        }

        public String getTime() {
            return time;
        }
    }
}
