/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.valdetec.xb_android;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.valdetec.xb_android.permission.JPUSH_MESSAGE";
    }
}
