package com.valdetec.xb_android.module;

/**
 * Per-row callbacks. onDel also carries that row's selection flag, which isDel gives back.
 */
public interface MsgNoticeCallback {
    void onRead(int position);
    void onDel(int position,boolean selected);
    boolean isDel(int position);
}
