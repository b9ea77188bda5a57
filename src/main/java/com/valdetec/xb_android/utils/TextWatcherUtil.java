/*
 * Declares an empty class with no fields or methods.
 */
package com.valdetec.xb_android.utils;

public class TextWatcherUtil {
}
