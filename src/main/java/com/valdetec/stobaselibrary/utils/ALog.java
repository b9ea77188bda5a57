package com.valdetec.stobaselibrary.utils;

import android.util.Log;

/**
 * Log.e under the library's tag.
 */
public class ALog {
    private static final String TAG = "stobaselibrary";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
