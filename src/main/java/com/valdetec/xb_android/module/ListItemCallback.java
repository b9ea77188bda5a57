/*
 * Callback that hands the clicked item's View to the listener through detailClick.
 */
package com.valdetec.xb_android.module;

import android.view.View;

public interface ListItemCallback {
    /**
     * 传递item值
     * @param v
     */
    void detailClick(View v);
}
