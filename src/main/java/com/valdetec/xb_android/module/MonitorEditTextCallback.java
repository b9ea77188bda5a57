/*
 * Callback that switches editing on or off for the item at the given position.
 */
package com.valdetec.xb_android.module;

public interface MonitorEditTextCallback {

    /**
     *  禁止或者启用UI操作，区分
     * @param enabled
     * true:可编辑，false：不可编辑
     */
    void setEnabled(boolean enabled,int position);
}
