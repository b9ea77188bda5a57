/*
 * Callback reporting that the item at a position was checked or unchecked.
 */
package com.valdetec.xb_android.module;

public interface AreaListCallback {
    void onChecked(int position,boolean ischecked);
}
