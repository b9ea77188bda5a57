/*
 * Keeps a decimal field from starting with a dot and cuts digits past two decimals by editing the
 * Editable, which calls afterTextChanged again.
 */
package com.valdetec.xb_android.module.certification;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字输入：不以小数点开头，最多两位小数
 */
public class MyWatcher implements TextWatcher {

    private final EditText editText;

    public MyWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            // E.g. .567 becomes 0.567; the return leaves the decimals to the re-entered call,
            // which cuts it to 0.56.
            s.insert(0, "0");
            return;
        }
        int dot = text.indexOf('.');
        // 12.345: dot is 2, 6-2-1=3 > 2, so delete(5, 6) leaves 12.34 and the cursor moves to the
        // end.
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
            editText.setSelection(editText.getText().length());
        }
    }
}
