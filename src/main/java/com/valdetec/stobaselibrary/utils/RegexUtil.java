package com.valdetec.stobaselibrary.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks and extractions on typed or scanned text.
 */
public class RegexUtil {

    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    private static final Pattern ID = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * The first run of digits in the text, or "" when it has none.
     */
    public static String getNumber(String text) {
        Matcher m = NUMBER.matcher(text == null ? "" : text);
        return m.find() ? m.group() : "";
    }

    /**
     * A name of two to fifteen Chinese characters, parts of a minority name joined by a dot.
     */
    public static boolean isLegalName(String name) {
        return name != null && name.length() >= 2 && name.length() <= 15 && NAME.matcher(name).matches();
    }

    /**
     * An 18-character resident ID number whose last character is its checksum.
     */
    public static boolean isLegalId(String id) {
        if (id == null || !ID.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }
}
