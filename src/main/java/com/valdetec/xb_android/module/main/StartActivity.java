/*
 * Splash screen that shows the start image without a status bar. After SPLASH_TIME it opens the
 * login screen with EXTRA_AUTO set to true and finishes itself.
 */
package com.valdetec.xb_android.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.module.login.LoginActivity;

/**
 * 启动页：显示启动图，稍后进入登录
 */
public class StartActivity extends AppBaseActivity {

    /**
     * 启动图显示的时间
     */
    static final long SPLASH_TIME = 1500;
    /**
     * Created on the main thread during field initialisation, so it posts to the main looper.
     */
    private final Handler handler = new Handler();
    private final Runnable toLogin = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(baseContext, LoginActivity.class).putExtra(LoginActivity.EXTRA_AUTO, true));
            // finish() removes the splash from the back stack, so Back on the login screen does
            // not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_start);
        setNoStatus();
        handler.postDelayed(toLogin, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops the login screen from opening if the splash is
        // destroyed before the delay ends.
        handler.removeCallbacks(toLogin);
        super.onDestroy();
    }
}
