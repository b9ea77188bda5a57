/*
 * String checks for order numbers, plus the path for a new photo under the app's external files
 * folder.
 */
package com.valdetec.xb_android.utils;

import android.content.Context;

import java.io.File;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        // A string of only whitespace counts as empty, so "  " gives true.
        return s == null || s.trim().length() == 0;
    }

    /**
     * 是否全是数字（单号）
     */
    public static boolean isDigital(String s) {
        // Java's \d matches only ASCII digits, so "0012" passes while " 12" and "12a" fail.
        return !isEmpty(s) && s.matches("\\d+");
    }

    /**
     * 新照片的保存路径，在应用的 dir 文件夹下
     */
    public static String getPicPath(Context context, String dir) {
        File folder = context.getExternalFilesDir(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
