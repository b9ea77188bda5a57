/*
 * Groups the client bill list types: ListResponse wraps ListEntity orders with an int pageCount
 * and paymentCount, and each ListEntity carries string order details, an int type, a canPay flag
 * and a check flag. The outer class has no fields and is only a namespace.
 */
package com.valdetec.xb_android.module.clientbill;

import java.util.List;
import com.valdetec.xb_android.base.BaseResponse;

/**
 * 客户账单列表
 */
public class ClientBillEntity {

    public static class ListResponse extends BaseResponse {
        private int pageCount;
        private int paymentCount;
        private List<ListEntity> orders;

        public int getPageCount() {
            return pageCount;
        }

        public int getPaymentCount() {
            return paymentCount;
        }

        public List<ListEntity> getOrders() {
            return orders;
        }
    }

    public static class ListEntity {
        private String order;
        /**
         * The int type and the string orderType are separate fields; neither is derived from the
         * other here.
         */
        private int type;
        private String orderType;
        private String clientName;
        private String time;
        private String payment;
        /**
         * Reads false when never set, so an incomplete row reports that it cannot be paid.
         */
        private boolean canPay;
        /**
         * The only field with a setter, so it is the one value code can change after loading; it
         * starts false.
         */
        private boolean check;

        public String getOrder() {
            return order;
        }

        public int getType() {
            return type;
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

        public String getPayment() {
            return payment;
        }

        public boolean isCanPay() {
            return canPay;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
