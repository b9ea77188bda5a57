/*
 * Read-only holder for one waybill's print fields: order number, sender name, phone and address,
 * and receiver name, phone, address and city, plus item type. Nothing in this class assigns them,
 * so each getter returns null until the private fields are filled from outside by reflection.
 */
package com.valdetec.xb_android.printer;

/**
 * 面单打印内容
 */
public class PrintInfo {
    private String orderNo;
    private String sendName;
    private String sendPhone;
    private String sendAddress;
    private String takeName;
    private String takePhone;
    private String takeAddress;
    private String takeCity;
    private String itemType;

    public String getOrderNo() {
        return orderNo;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getTakeName() {
        return takeName;
    }

    public String getTakePhone() {
        return takePhone;
    }

    public String getTakeAddress() {
        return takeAddress;
    }

    public String getTakeCity() {
        return takeCity;
    }

    public String getItemType() {
        return itemType;
    }
}
