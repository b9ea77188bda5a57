/*
 * TextWatcher adapter that ignores the before and during events and forwards each finished edit to
 * the single abstract onText. Subclasses override only that one method.
 */
package com.valdetec.xb_android.module.take;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入完成后回调 onText
 */
abstract class InputTextWatch implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called after every change, not once when typing stops.
        onText(s);
    }

    abstract void onText(Editable editable);
}
