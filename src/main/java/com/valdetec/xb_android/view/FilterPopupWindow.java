/*
 * A full-screen popup for picking one merchant state filter out of five options. Tapping an option
 * only changes the pending state code and its highlight. The confirm button dismisses the popup
 * and sends the code to MerchantStateCallback. The codes are: all 0, unauthorized 1, submitted 2,
 * through 3, rejected 4. The constructor takes an initial code and highlights it, so reopening can
 * show the caller's current filter. The popup takes focus and closes on the back key.
 */
package com.valdetec.xb_android.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.MerchantStateCallback;

public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private TextView tv_filter_sure, tv_already_through, tv_already_submit, tv_already_rejected, tv_unauthorized, tv_all;

    /**
     * The pending state code, 0 to 4. It changes with each option tap and is sent only on confirm.
     */
    private int state = 0;

    private MerchantStateCallback callback;

    /**
     * callback must be non-null, because confirm calls it without a check.
     */
    public FilterPopupWindow(Activity context, int state, MerchantStateCallback callback) {
        this.callback = callback;
        this.state = state;

        contentView = ((LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_popupwindow_merchant_state, null);

        tv_filter_sure = (TextView) contentView.findViewById(R.id.tv_filter_sure);
        tv_filter_sure.setOnClickListener(this);

        tv_already_through = (TextView) contentView.findViewById(R.id.tv_already_through);
        tv_already_through.setOnClickListener(this);

        tv_already_submit = (TextView) contentView.findViewById(R.id.tv_already_submit);
        tv_already_submit.setOnClickListener(this);

        tv_already_rejected = (TextView) contentView.findViewById(R.id.tv_already_rejected);
        tv_already_rejected.setOnClickListener(this);

        tv_unauthorized = (TextView) contentView.findViewById(R.id.tv_unauthorized);
        tv_unauthorized.setOnClickListener(this);

        tv_all = (TextView) contentView.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(this);

        // 按返回键时关闭弹窗
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // 如果是按返回键的话
                if (event.getAction() == event.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                // Returning true consumes every key event, not only back. Back dismisses only on
                // ACTION_DOWN, and the matching up event is absorbed too.
                return true;
            }
        });

        // Width and height fill the parent, and the ColorDrawable(0) background is fully
        // transparent.
        setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置透明背景
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // Focus lets the content view receive the back-key events handled above.
        this.setFocusable(true);
        // 设置窗体外部不可触摸
        this.setOutsideTouchable(false);

        this.update();

        // Highlights the option for the state passed in.
        onReset(this.state);
    }

    @Override
    public void onClick(View view) {

        // For example, tapping rejected sets state to 4, and onReset below highlights only that
        // option. Nothing is reported until confirm.
        switch (view.getId()) {
            case R.id.tv_already_through:
                state = 3;
                break;
            case R.id.tv_already_submit:
                state = 2;
                break;
            case R.id.tv_already_rejected:
                state = 4;
                break;
            case R.id.tv_unauthorized:
                state = 1;
                break;
            case R.id.tv_all:
                state = 0;
                break;
            // Dismisses, then reports the pending code. onReset still runs afterwards and
            // reapplies the same highlight.
            case R.id.tv_filter_sure:
                dismiss();
                callback.onChecked(state);
                break;
            default:
                break;
        }

        onReset(state);
    }

    /**
     * The parameter shadows the field. Exactly one of the five options gets the selected shape. A
     * value outside 0 to 4 leaves every background as it was.
     */
    public void onReset(int state) {
        if (state == 0) {
            tv_already_through.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_submit.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_rejected.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_unauthorized.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_all.setBackgroundResource(R.drawable.state_selected_shape);
        } else if (state == 1) {
            tv_already_through.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_submit.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_rejected.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_unauthorized.setBackgroundResource(R.drawable.state_selected_shape);
            tv_all.setBackgroundResource(R.drawable.state_unselected_shape);
        } else if (state == 2) {
            tv_already_through.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_submit.setBackgroundResource(R.drawable.state_selected_shape);
            tv_already_rejected.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_unauthorized.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_all.setBackgroundResource(R.drawable.state_unselected_shape);

        } else if (state == 3) {
            tv_already_through.setBackgroundResource(R.drawable.state_selected_shape);
            tv_already_submit.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_rejected.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_unauthorized.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_all.setBackgroundResource(R.drawable.state_unselected_shape);
        } else if (state == 4) {
            tv_already_through.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_submit.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_already_rejected.setBackgroundResource(R.drawable.state_selected_shape);
            tv_unauthorized.setBackgroundResource(R.drawable.state_unselected_shape);
            tv_all.setBackgroundResource(R.drawable.state_unselected_shape);
        }
    }

    /**
     * Shows the popup below parent only when it is not already visible.
     */
    public void showFilterPopup(View parent) {
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        }
    }
}
