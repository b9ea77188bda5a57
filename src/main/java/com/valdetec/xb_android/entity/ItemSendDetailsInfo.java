/*
 * Delivery detail response with one SendInfoBean under sendInfo, null until set from outside.
 * Every bean field is a string, including itemCount and itemSize, so numeric use needs both
 * parsing and a null check. itemImage is a single string rather than a list, and clientPhone and
 * clientAddress are kept as raw text.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 派送详情
 */
public class ItemSendDetailsInfo extends BaseResponse {
    private SendInfoBean sendInfo;

    public SendInfoBean getSendInfo() {
        return sendInfo;
    }

    public static class SendInfoBean {
        private String order;
        private String time;
        private String itemName;
        /**
         * The count is text: "3" must be parsed to 3 before comparing, and a null or empty value
         * makes Integer.parseInt throw.
         */
        private String itemCount;
        private String itemSize;
        private String itemInfo;
        private String clientName;
        private String clientPhone;
        private String clientAddress;
        private String remark;
        private String itemImage;

        public String getOrder() {
            return order;
        }

        public String getTime() {
            return time;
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

        public String getItemInfo() {
            return itemInfo;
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

        public String getRemark() {
            return remark;
        }

        public String getItemImage() {
            return itemImage;
        }
    }
}
