/*
 * Input filters for EditText fields.
 */
package com.valdetec.xb_android.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入过滤
 */
public class InputFilters {

    /**
     * 金额：数字，最多两位小数
     */
    public static class CashierInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would look after the edit, so the check covers pastes and
            // deletions, not only typed characters.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // Returning null keeps the edit and an empty string rejects it: 12.3 plus 4 is
            // allowed, 12.34 plus 5 is not. Empty text and .5 both match.
            return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }
    }
}
