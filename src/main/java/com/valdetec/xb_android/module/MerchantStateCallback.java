/*
 * Callback reporting which list position was chosen, with no checked state.
 */
package com.valdetec.xb_android.module;

public interface MerchantStateCallback {
    void onChecked(int position);
}
