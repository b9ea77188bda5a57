/*
 * A popup for choosing where a photo comes from: camera, photo, or cancel. The caller supplies the
 * content view and size. Camera and photo record a MineFragment.Type and report it to the
 * registered listener without closing the popup. Cancel dismisses it. showPopupWindow pins it to
 * the bottom of the anchor's window.
 */
package com.valdetec.xb_android.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MineFragment;

public class PhotoPopupWindow extends PopupWindow {

    private Context mContext;
    private WindowManager mWindowManager;
    private Intent intent;
    private TextView tv_camera, tv_cancel, tv_photo;
    private MineFragment.Type type;
    private onGetTypeClckListener listener;


    /**
     * A null contentView skips initView, so no buttons are wired and mContext stays null.
     */
    public PhotoPopupWindow(View contentView, int width, int height, boolean focusable) {

        if (null != contentView) {
            mContext = contentView.getContext();
            mWindowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            initView(contentView);
        }
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(focusable);
    }

    private void initView(View contentView) {
        tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        tv_photo = (TextView) contentView.findViewById(R.id.tv_photo);
        tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open after a choice. With no listener set, the type is only
                // stored.
                type = MineFragment.Type.CAMERA;
                if (listener != null) {
                    listener.getType(type);
                }
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = MineFragment.Type.PHONE;
                if (listener != null) {
                    listener.getType(type);
                }
            }
        });
    }


    /**
     * Placed at the bottom of the window that contains v, with no offset.
     */
    public void showPopupWindow(View v) {
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }


    public void onDismiss() {
        dismiss();
    }

    /**
     * Can be set at any time after construction, because the click handlers read the field when a
     * click happens.
     */
    public void setOnGetTypeClckListener(onGetTypeClckListener listener) {
        this.listener = listener;
    }

    public interface onGetTypeClckListener {
        void getType(MineFragment.Type type);
    }
}
