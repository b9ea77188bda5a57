/*
 * Server reply with print data for one pickup: waybill number, codes, bag, time, weight, and
 * sender and recipient as Person objects. Data only exposes read-only values, apart from
 * getOrderInsertBlank, which builds a display form of the waybill number.
 */
package com.valdetec.xb_android.module.take.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 揽收打印信息
 */
public class OrderResponse extends BaseResponse {
    /**
     * Null if the reply carried no data object, so callers check before reading.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String order;
        private String threeCode;
        private String bag;
        private String time;
        private String userNo;
        private String item;
        private String weight;
        private boolean check;
        private Person sender;
        private Person recipients;

        public String getOrder() {
            return order;
        }

        public String getThreeCode() {
            return threeCode;
        }

        public String getBag() {
            return bag;
        }

        public String getTime() {
            return time;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getItem() {
            return item;
        }

        public String getWeight() {
            return weight;
        }

        public boolean isCheck() {
            return check;
        }

        public Person getSender() {
            return sender;
        }

        public Person getRecipients() {
            return recipients;
        }

        /**
         * 运单号每四位加一个空格
         */
        public String getOrderInsertBlank() {
            // Adds a space before every character whose index is a positive multiple of four. For
            // example, "123456789" becomes "1234 5678 9". An empty order gives "", and a null
            // order throws NullPointerException.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < order.length(); i++) {
                if (i > 0 && i % 4 == 0) {
                    sb.append(' ');
                }
                sb.append(order.charAt(i));
            }
            return sb.toString();
        }
    }

    /**
     * One shape used for both sender and recipients.
     */
    public static class Person {
        private String name;
        private String phone;
        private String allAddress;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAllAddress() {
            return allAddress;
        }
    }
}
