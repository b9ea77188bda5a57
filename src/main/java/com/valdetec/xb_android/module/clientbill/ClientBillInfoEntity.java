/*
 * Groups the client bill detail types: InfoResponse wraps one BillInfo under orderInfo, and
 * AboutResponse wraps a detailInfo list of AboutOrder rows. BillInfo carries the bill's amounts as
 * strings, an appeal list of strings, pageCount, canPay and canAppeal flags, and its own
 * aboutOrder list. AboutOrder rows can therefore arrive either inside BillInfo or through
 * AboutResponse. AboutOrder reuses the amount names order, time, weight, freight, paid, payment
 * and totalCost, and adds feeItem_name and remark.
 */
package com.valdetec.xb_android.module.clientbill;

import java.util.List;
import com.valdetec.xb_android.base.BaseResponse;

/**
 * 客户账单详情
 */
public class ClientBillInfoEntity {

    public static class InfoResponse extends BaseResponse {
        private BillInfo orderInfo;

        public BillInfo getOrderInfo() {
            return orderInfo;
        }
    }

    public static class AboutResponse extends BaseResponse {
        private List<AboutOrder> detailInfo;

        public List<AboutOrder> getDetailInfo() {
            return detailInfo;
        }
    }

    public static class BillInfo {
        private String order;
        private String orderType;
        private String clientName;
        private String time;
        private String weight;
        private String packageCount;
        /**
         * Amounts from freight to payment are strings; parse them before arithmetic, as "10" + "2"
         * would join to "102".
         */
        private String freight;
        private String surcharge;
        private String preferential;
        private String totalCost;
        private String paid;
        private String received;
        private String payment;
        /**
         * A list of strings that is null when never set, so check it before iterating.
         */
        private List<String> appeal;
        /**
         * An int inside BillInfo, not on InfoResponse; 0 when never set.
         */
        private int pageCount;
        /**
         * canPay and canAppeal read false when never set, so an incomplete response reports
         * neither as allowed.
         */
        private boolean canPay;
        private boolean canAppeal;
        /**
         * Same AboutOrder type that AboutResponse.detailInfo holds, so one adapter can show rows
         * from either source.
         */
        private List<AboutOrder> aboutOrder;

        public String getOrder() {
            return order;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getClientName() {
            return clientName;
        }

        public String getTime() {
            return time;
        }

        public String getWeight() {
            return weight;
        }

        public String getPackageCount() {
            return packageCount;
        }

        public String getFreight() {
            return freight;
        }

        public String getSurcharge() {
            return surcharge;
        }

        public String getPreferential() {
            return preferential;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public String getPaid() {
            return paid;
        }

        public String getReceived() {
            return received;
        }

        public String getPayment() {
            return payment;
        }

        public List<String> getAppeal() {
            return appeal;
        }

        public int getPageCount() {
            return pageCount;
        }

        public boolean isCanPay() {
            return canPay;
        }

        public boolean isCanAppeal() {
            return canAppeal;
        }

        public List<AboutOrder> getAboutOrder() {
            return aboutOrder;
        }
    }

    /**
     * Static and shared by BillInfo.aboutOrder and AboutResponse.detailInfo, so changing its
     * fields affects both.
     */
    public static class AboutOrder {
        private String order;
        private String time;
        private String weight;
        private String freight;
        private String paid;
        private String payment;
        private String totalCost;
        /**
         * feeItem_name and remark exist only on AboutOrder, not on BillInfo.
         */
        private String feeItem_name;
        private String remark;

        public String getOrder() {
            return order;
        }

        public String getTime() {
            return time;
        }

        public String getWeight() {
            return weight;
        }

        public String getFreight() {
            return freight;
        }

        public String getPaid() {
            return paid;
        }

        public String getPayment() {
            return payment;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public String getFeeItem_name() {
            return feeItem_name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
