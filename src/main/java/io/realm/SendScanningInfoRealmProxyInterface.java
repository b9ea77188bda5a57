/*
 * Declares the Realm proxy getters and setters for the string fields scan_time, billcode and
 * create_user.
 */
package io.realm;

public interface SendScanningInfoRealmProxyInterface {

    public String realmGet$scan_time();
    public String realmGet$billcode();
    public String realmGet$create_user();
    public void realmSet$scan_time(String value);
    public void realmSet$billcode(String value);
    public void realmSet$create_user(String value);
}
