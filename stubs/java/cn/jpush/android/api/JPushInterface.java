/*
 * Stand-in for the JPush push service SDK (cn.jpush.android.api.JPushInterface), which is not
 * served: after init it gives this install a registration id, made once and kept.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static boolean initialized;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("registrationId")) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registrationId", id).commit();
        }
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        if (!initialized) {
            return "";
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registrationId", "");
    }
}
