/*
 * Base activity that wraps every page in a shared layout with a title bar and a content area.
 * onCreate registers the activity with AppManager, reads the saved token and user number, then
 * installs the base layout. Subclasses then call setContentLayout to put their page into
 * ll_content and bind views. onDestroy cancels requests registered under the class name, closes
 * any open dialogs and unregisters the activity. The progress and info dialogs are each kept as
 * one instance per activity.
 */
package com.valdetec.xb_android.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.UserInfo;
import com.valdetec.xb_android.network.RxApiManager;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.xb_lib.activity.BaseActivity;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

import butterknife.ButterKnife;
import xyz.cyvedor.dialog.deletedialoglib.InfoDialog;

/**
 * 所有页面的基类：标题栏、内容区、提示框、进度框和登录信息。
 */
public abstract class AppBaseActivity extends BaseActivity {

    /**
     * The activity itself, kept for use as a Context.
     */
    protected Activity baseContext;
    /**
     * Read once in onCreate and not refreshed while the activity lives.
     */
    protected String token;
    /**
     * The saved long user number, turned into text.
     */
    protected String userNo;
    protected int screenW;
    protected RxPermissions rxPermissions;
    protected LinearLayout ll_content;
    private View titleBar;
    private TextView titleText;
    private TextView tv_top_right;
    private ProgressDialog progressDialog;
    private InfoDialog infoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
        baseContext = this;
        token = PrefUtils.getString(this, "Token");
        userNo = String.valueOf(PrefUtils.getLong(this, "UserNo"));
        screenW = getResources().getDisplayMetrics().widthPixels;
        rxPermissions = new RxPermissions(this);
        // The base layout is installed through super. Pages add their own layout into ll_content
        // with setContentLayout instead of replacing the whole screen.
        super.setContentView(R.layout.activity_base);
        titleBar = findViewById(R.id.base_title_bar);
        titleText = (TextView) findViewById(R.id.base_title);
        tv_top_right = (TextView) findViewById(R.id.tv_top_right);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        findViewById(R.id.base_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Requests are keyed by the activity's class name, so this cancels the ones this page
        // registered under that key.
        RxApiManager.getRxApiManager().cancel(getClass().getName());
        // Dialogs are closed before super.onDestroy, so none stays attached to a window that is
        // going away.
        dismissProgress();
        dismissInfo();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 把页面布局放进内容区，并绑定控件。
     */
    public void setContentLayout(int layoutResID) {
        // Clears the content area first, so a second call replaces the page instead of adding
        // below it.
        ll_content.removeAllViews();
        LayoutInflater.from(this).inflate(layoutResID, ll_content, true);
        // Binding runs after inflation, so the injected fields can find the page's views.
        ButterKnife.bind(this);
    }

    /**
     * 不显示标题栏（引导页、主页面自己画顶部）。
     */
    public void setNoStatus() {
        titleBar.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 标题栏右侧的文字或图标；点击由页面自己绑定。
     */
    public void setRightTextView(int visibility, String text, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        tv_top_right.setVisibility(visibility);
        tv_top_right.setText(text);
        tv_top_right.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        showProgress("加载中...");
    }

    public void showProgress(String msg) {
        // Once the activity is finishing, no dialog is shown.
        if (isFinishing()) {
            return;
        }
        // Created once and reused; only the message changes between calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 提示框，点“确定”后回调 {@link #onInfoClick()}。
     */
    public void showInfo(String msg) {
        // The default listener sends the OK press to onInfoClick, with a null tag.
        showInfo(msg, new InfoDialog.defButtonListener() {
            @Override
            public void end(Object obj) {
                onInfoClick();
            }
        }, null);
    }

    /**
     * 提示框，点“确定”后把 tag 交给 listener。
     */
    public void showInfo(String msg, InfoDialog.defButtonListener listener, Object tag) {
        if (isFinishing()) {
            return;
        }
        // Any info dialog already showing is closed first, so at most one is visible at a time.
        dismissInfo();
        infoDialog = new InfoDialog(this);
        infoDialog.setInfo(msg);
        infoDialog.setDefButton();
        infoDialog.setDefTag(tag);
        infoDialog.setDefListener(listener);
        infoDialog.show();
    }

    public void dismissInfo() {
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }

    /**
     * Hook for the OK button of showInfo(String); it does nothing by default.
     */
    protected void onInfoClick() {
    }

    /**
     * 扫码结果（相机扫码后由页面转来）。
     */
    protected void onScan(String code) {
    }

    /**
     * Thin reads of saved preferences through PrefUtils, using this activity as the Context.
     */
    public int getSpfInt(String key) {
        return PrefUtils.getInt(this, key);
    }

    public String getSpfString(String key) {
        return PrefUtils.getString(this, key);
    }

    public boolean getSpfBoolean(String key) {
        // Boolean reads go through PrefUtils.getIsLocal.
        return PrefUtils.getIsLocal(this, key);
    }

    public UserInfo.ModelBean getSpfUserInfo(UserInfo.ModelBean userInfo) {
        return PrefUtils.getSpfUserInfo(this, userInfo);
    }
}
