/*
 * Reads the screen height in pixels from the context's display metrics.
 */
package com.valdetec.xb_android.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
