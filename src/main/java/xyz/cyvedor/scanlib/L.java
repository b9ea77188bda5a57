/*
 * Debug log gate: e() writes to the error log under the tag "test" only while debug is true.
 */
package xyz.cyvedor.scanlib;

import android.util.Log;

public class L {
    public static boolean debug = false;//是否开启调试信息输入

    public static void e(String str) {
        if (debug) {
            Log.e("test", str);
        }
    }
}
