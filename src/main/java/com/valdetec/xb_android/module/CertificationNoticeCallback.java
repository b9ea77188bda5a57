/*
 * Callback telling the listener that the item at position pos was read.
 */
package com.valdetec.xb_android.module;

public interface CertificationNoticeCallback {

    void onRead(int pos);
}
