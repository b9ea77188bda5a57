/*
 * Wallet detail response listing ListBean rows, each an int type with money, remark and time
 * strings.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.List;

/**
 * 钱包明细
 */
public class WalletDetailesInfo extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int type;
        /**
         * money is a string; parse it before summing, since "5" + "10" joins to "510".
         */
        private String money;
        private String remark;
        private String time;

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }
    }
}
