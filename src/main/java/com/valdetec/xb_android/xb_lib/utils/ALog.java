package com.valdetec.xb_android.xb_lib.utils;

import android.util.Log;

/**
 * Log.e under the app's tag.
 */
public class ALog {
    private static final String TAG = "xb_android";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
