/*
 * A text field with a clear icon at its right end. Text changes show or hide the icon through this
 * class's own watcher. A touch released over the icon empties the field, and that change hides the
 * icon again. The left, top and bottom compound drawables are left as they are.
 */
package com.valdetec.xb_android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除图标，点它清空
 */
public class ClearEditText extends EditText implements TextWatcher {

    private final Drawable clearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is drawn at half its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth() / 2, clearDrawable.getIntrinsicHeight() / 2);
        addTextChangedListener(this);
        // The icon starts hidden and appears with the next text change.
        showClear(false);
    }

    private void showClear(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Index 2 is the right slot, and the other three slots are passed back unchanged.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged with length 0, which hides the icon.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        showClear(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
