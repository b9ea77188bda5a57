/*
 * Declares the Realm proxy accessors for four string fields: FileUrl, BillCode, create_user and
 * SignType, each with one realmGet$ and one realmSet$ method.
 */
package io.realm;

public interface AcceptScanningInfoRealmProxyInterface {

    public String realmGet$FileUrl();
    public String realmGet$BillCode();
    public String realmGet$create_user();
    public String realmGet$SignType();
    public void realmSet$FileUrl(String value);
    public void realmSet$BillCode(String value);
    public void realmSet$create_user(String value);
    public void realmSet$SignType(String value);
}
