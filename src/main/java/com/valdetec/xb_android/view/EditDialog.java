/*
 * A text-input dialog built through Builder. It inflates a layout, wires the text watcher and both
 * buttons, then wraps the view in an AlertDialog. While typing, a counter shows length/100.
 * Confirming passes the text and the current tag to the listener, and either button closes the
 * dialog. show() clears the text and tag, while show(tag) keeps the earlier text and attaches a
 * new tag.
 */
package com.valdetec.xb_android.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valdetec.xb_android.R;

public class EditDialog implements TextWatcher, View.OnClickListener {

    View root;
    TextView title;
    TextView size;
    TextView sure;
    TextView cancel;
    EditText meaage;
    AlertDialog dialog;
    Object tag;
    OnEditDiaogSure lis;
    /**
     * Used only for the counter text and its colour.
     */
    private final int MESSAGE_MAX_SIZE = 100;

    /**
     * Private, so instances come only from Builder. The views are wired before the AlertDialog
     * wraps root.
     */
    private EditDialog(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.layout_editdialog, null);
        initView();
        dialog = new AlertDialog.Builder(context).setView(root).create();
    }

    private void initView() {
        title = (TextView) root.findViewById(R.id.title);
        size = (TextView) root.findViewById(R.id.size);
        sure = (TextView) root.findViewById(R.id.sure);
        cancel = (TextView) root.findViewById(R.id.cancel);
        meaage = (EditText) root.findViewById(R.id.message);

        meaage.addTextChangedListener(this);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Turns red near the limit. With 96 characters, 96 > 95, so the counter shows "96/100" in
        // red; with 95 it stays gray.
        if (s.length() > MESSAGE_MAX_SIZE - 5) {
            size.setTextColor(Color.RED);
        } else {
            size.setTextColor(Color.GRAY);
        }
        size.setText(s.length() + "/" + MESSAGE_MAX_SIZE);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or a confirm with no listener, skips the callback and only closes the dialog.
        if (v.getId() == R.id.sure && lis != null) {
            lis.onSure(meaage.getText().toString(), tag);
        }
        dialog.dismiss();
        dialog.cancel();
    }


    public void setTitle(String title) {
        this.title.setText(title);
    }

    private void setListener(OnEditDiaogSure lis) {
        this.lis = lis;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Keeps whatever text was left from before and replaces only the tag.
     */
    public void show(Object tag) {
        setTag(tag);
        dialog.show();
    }

    /**
     * Clearing the text fires afterTextChanged, which resets the counter to "0/100".
     */
    public void show() {
        meaage.setText("");
        setTag(null);
        dialog.show();
    }

    public interface OnEditDiaogSure {
        void onSure(String message, Object tag);
    }

    public static class Builder {
        String titel;
        OnEditDiaogSure listener;
        Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String titel) {
            this.titel = titel;
            return this;
        }

        public Builder listener(OnEditDiaogSure listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Returns null when no context was given. Title and listener are optional, and the
         * listener is null when not set.
         */
        public EditDialog builder() {
            EditDialog editDialog = null;
            if (context == null) {
                return editDialog;
            }
            editDialog = new EditDialog(context);
            if (titel != null) {
                editDialog.setTitle(titel);
            }
            if (listener != null) {
                editDialog.setListener(listener);
            }
            return editDialog;
        }
    }
}
