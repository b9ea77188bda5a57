/*
 * Declares the Realm proxy accessors for four string fields (BillCode, create_user, GoodsType,
 * des_name) and the long field des_no, one getter and one setter each.
 */
package io.realm;

public interface IncomingScanningInfoRealmProxyInterface {

    public String realmGet$BillCode();
    public String realmGet$create_user();
    public String realmGet$GoodsType();
    public String realmGet$des_name();
    public long realmGet$des_no();
    public void realmSet$BillCode(String value);
    public void realmSet$create_user(String value);
    public void realmSet$GoodsType(String value);
    public void realmSet$des_name(String value);
    public void realmSet$des_no(long value);
}
