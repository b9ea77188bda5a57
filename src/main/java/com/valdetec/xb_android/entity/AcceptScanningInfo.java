/*
 * Stores one receipt-scan record per bill code as a Realm row, with the image location, the scan
 * side or kind, and the creating user, and formats them as brace-wrapped text.
 */
package com.valdetec.xb_android.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 回单业务表
 * <p>
 */
public class AcceptScanningInfo extends RealmObject {
    /**
     * Realm keeps primary keys unique, so a second row with the same BillCode must be written as
     * an update.
     */
    @PrimaryKey
    private String BillCode;// 单号

    private String FileUrl;// 图片地址

    private String SignType;// 类型（正面、反面、信息）

    private String create_user;// 用户

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.FileUrl = fileUrl;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        this.BillCode = billCode;
    }

    public String getSignType() {
        return SignType;
    }

    public void setSignType(String signType) {
        this.SignType = signType;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    /**
     * create_user is left out and only FileUrl is quoted: BillCode 1, SignType A and FileUrl a.jpg
     * give {BillCode:1,SignType:A,FileUrl:"a.jpg"}, and null fields print as null.
     */
    @Override
    public String toString() {
        return "{"
                + "BillCode:" + BillCode + ""
                + ",SignType:" + SignType + ""
                + ",FileUrl:\"" + FileUrl + "\""
                + "}";
    }


}
