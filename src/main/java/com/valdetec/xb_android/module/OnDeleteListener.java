package com.valdetec.xb_android.module;

/**
 * 功能: 删除事件回调
 */

public interface OnDeleteListener extends xyz.cyvedor.dialog.deletedialoglib.OnDeleteListener {
    /**
     * 删除回调时的操作
     * @param obj
     */
    void OnDelete(Object obj);
}
