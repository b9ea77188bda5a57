/*
 * Adds two whole-number counts, for orders and for sends, to the shared response type; both read 0
 * until they are set.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 客户揽件统计结果
 * <p>
 */
public class ClientBillCountResponse extends BaseResponse {
    /**
     * With no access modifier, classes in this package can change these counts directly without
     * the setters.
     */
    int orderCount;
    int sendCount;

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
}
