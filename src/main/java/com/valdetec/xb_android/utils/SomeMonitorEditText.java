/*
 * Enables a button only while every given EditText holds text and reports the same state to a
 * callback. One watcher is shared by all fields and rechecks all of them after each change.
 */
package com.valdetec.xb_android.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.valdetec.xb_android.module.MonitorEditTextCallback;

/**
 * 监听输入框：全部有内容时按钮可用，并通知回调
 */
public class SomeMonitorEditText {

    public void SetMonitorEditText(MonitorEditTextCallback callback, Button button, EditText... editTexts) {
        // Uses position 0, so callers with several groups should call the four-argument form to
        // tell their reports apart.
        SetMonitorEditText(callback, 0, button, editTexts);
    }

    public void SetMonitorEditText(final MonitorEditTextCallback callback, final int position, final Button button,
                                   final EditText... editTexts) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check(callback, position, button, editTexts);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Runs once right away, so the button is correct before any typing; calling again on the
        // same field adds another watcher.
        check(callback, position, button, editTexts);
    }

    private void check(MonitorEditTextCallback callback, int position, Button button, EditText... editTexts) {
        boolean enabled = true;
        for (EditText editText : editTexts) {
            // With no edit texts the loop never runs and the button stays enabled.
            enabled &= editText.getText().length() > 0;
        }
        button.setEnabled(enabled);
        callback.setEnabled(enabled, position);
    }
}
