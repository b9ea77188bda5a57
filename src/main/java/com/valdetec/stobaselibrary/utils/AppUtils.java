package com.valdetec.stobaselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App facts read from the package manager.
 */
public class AppUtils {

    /**
     * The versionName of the installed package, or "" when it is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
