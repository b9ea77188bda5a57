package com.valdetec.xb_android.module;

/**
 * Dialog click callback that hands one string back to the caller.
 */
public interface DialogCallback {
    /**
     * 回调
     * @param s
     */
    void onClick(String s);
}
