/*
 * Response listing the user's bound bank cards.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 已绑定的银行卡
 */
public class BankCardInfo extends BaseResponse {
    /**
     * The list as received; it is not checked for null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Mutable card entry: every field has a getter and a setter.
     */
    public static class ListBean {
        /**
         * The card entry's int id.
         */
        private int id;
        /**
         * A long, the same type the activity base reads for UserNo.
         */
        private long user_no;
        /**
         * Bank code and bank name are kept as separate strings.
         */
        private String bankcode;
        private String card_bank;
        /**
         * The card number is kept as a string, so leading zeros and long digit runs stay as given.
         */
        private String card_no;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getUser_no() {
            return user_no;
        }

        public void setUser_no(long user_no) {
            this.user_no = user_no;
        }

        public String getBankcode() {
            return bankcode;
        }

        public void setBankcode(String bankcode) {
            this.bankcode = bankcode;
        }

        public String getCard_bank() {
            return card_bank;
        }

        public void setCard_bank(String card_bank) {
            this.card_bank = card_bank;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }
    }
}
