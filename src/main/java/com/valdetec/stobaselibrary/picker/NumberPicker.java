/*
 * Subclasses the platform NumberPicker so that value changes reach a listener typed to this class.
 * The picker passed to that listener is this subclass instance.
 */
package com.valdetec.stobaselibrary.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's number picker: the platform's wheel, whose changes reach this library's listener.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parameter is this class's own listener type, so this overloads the platform setter
     * rather than replacing it. A null listener clears the platform listener. Otherwise each
     * platform callback is forwarded with the same old and new values.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
