/*
 * Shows a message as a full-width toast at the bottom of the screen with a fade-in-up animation.
 * init must run first with an application context: it inflates the shared view and stretches its
 * inner layout to the display width. show reuses those static views. When a toast already exists,
 * show cancels it and calls init again for a fresh view before building a new toast.
 */
package com.valdetec.stobaselibrary.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.valdetec.stobaselibrary.R;

/**
 * 提示信息管理类,全局应在application中初始化
 * 底部提示
 */
public class Hint {
    static LinearLayout layout;
    static Toast toast;
    static View root;
    static TextView info;
    private static Context context;

    public static void init(Context application) {
        context = application;

        //根布局
        root = LayoutInflater.from(context).inflate(R.layout.view_hint, null);
        layout = (LinearLayout) root.findViewById(R.id.hint_context);
        info = (TextView) root.findViewById(R.id.hint_text);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display width in pixels; the layout params below give the message block exactly this
        // width.
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
    }

    public static void show(String msg) {
        if (toast != null) {
            toast.cancel();
            // the cancelled toast may still hold its view: the next one gets a view of its own
            init(context);
        }
        info.setText(msg);
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setMargin(0, 0);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setView(root);
        toast.show();
        YoYo.with(Techniques.FadeInUp).duration(1000).playOn(root);
    }
}
