/*
 * Converts dip values to pixels for the current screen density.
 */
package com.valdetec.xb_android.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class UIUtils {

    public static int dip2px(Context context, int dip) {
        // The added 0.5 rounds to the nearest pixel: 3 dip at density 1.5 is 4.5 + 0.5, which
        // gives 5 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
