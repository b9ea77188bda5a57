/*
 * Stores one inbound-scan record per bill code as a Realm row, holding a numeric site code, the
 * site name, the goods type and the creating user, and formats them as brace-wrapped text.
 */
package com.valdetec.xb_android.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 进港业务表
 * <p>
 */
public class IncomingScanningInfo extends RealmObject {
    /**
     * Realm keeps primary keys unique, so a second row with the same BillCode must be written as
     * an update.
     */
    @PrimaryKey
    private String BillCode;//单号
    /**
     * A long with no check, so a site never set reads as 0.
     */
    private long des_no;// 站点编号
    private String des_name;// 站点名称
    private String GoodsType;//货物类型
    private String create_user;// 用户

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        this.BillCode = billCode;
    }

    public long getDes_no() {
        return des_no;
    }

    public void setDes_no(long des_no) {
        this.des_no = des_no;
    }

    public String getDes_name() {
        return des_name;
    }

    public void setDes_name(String des_name) {
        this.des_name = des_name;
    }

    public String getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(String goodsType) {
        this.GoodsType = goodsType;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    /**
     * Only des_name is quoted: create_user 7, BillCode 123, des_no 5, des_name X and GoodsType A
     * give {create_user:7,BillCode:123,des_no:5,des_name:"X",GoodsType:A}.
     */
    @Override
    public String toString() {
        return "{" +
                "create_user:" + create_user + "," +
                "BillCode:" + BillCode +
                ",des_no:" + des_no +
                ",des_name:\"" + des_name +
                "\",GoodsType:" + GoodsType +
                "}";
    }


}
