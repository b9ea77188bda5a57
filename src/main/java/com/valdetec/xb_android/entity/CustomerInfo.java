/*
 * Outer class with no fields of its own; its nested ListBean holds cus_no, cus_shortname,
 * cus_price, cus_leader, cus_mobile and cus_address, all as strings.
 */
package com.valdetec.xb_android.entity;

/**
 * 客户
 */
public class CustomerInfo {

    public static class ListBean {
        private String cus_no;
        private String cus_shortname;
        /**
         * The price is text, so parse it before arithmetic and expect null when the field was
         * never set.
         */
        private String cus_price;
        private String cus_leader;
        private String cus_mobile;
        private String cus_address;

        public String getCus_no() {
            return cus_no;
        }

        public String getCus_shortname() {
            return cus_shortname;
        }

        public String getCus_price() {
            return cus_price;
        }

        public String getCus_leader() {
            return cus_leader;
        }

        public String getCus_mobile() {
            return cus_mobile;
        }

        public String getCus_address() {
            return cus_address;
        }
    }
}
