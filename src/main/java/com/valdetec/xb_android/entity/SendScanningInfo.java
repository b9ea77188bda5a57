/*
 * Realm-stored record of one scanned waybill, keyed by billcode, so a code can be held only once,
 * with its scan time and the creating user.
 */
package com.valdetec.xb_android.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SendScanningInfo  extends RealmObject {
    @PrimaryKey
    private  String billcode;   //运单号码
    private String  scan_time;  //扫描时间
    private String  create_user; //用户编码

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }
    @Override
    public String toString() {
        // Keys are written without quotes and billcode is bare while scan_time is in double
        // quotes; create_user is left out. Billcode 123 with time t gives
        // {billcode:123,scan_time:"t"}.
        return "{" +
                "billcode:" + billcode +
                ",scan_time:" + "\"" + scan_time + "\"" +
                '}';
    }
}
