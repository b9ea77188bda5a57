/*
 * Base fragment for the main page tabs, wrapping each tab in a title bar and content area.
 * onCreate takes the host activity and the saved token, and onCreateView inflates the shared
 * layout. Subclasses then call setContentLayout to fill ll_content and bind views against root.
 * The token is read again on every onResume.
 */
package com.valdetec.xb_android.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.xb_lib.fragment.BaseFragment;

import butterknife.ButterKnife;

/**
 * 主页面各标签的基类：标题栏、内容区、进度框和登录信息。
 */
public abstract class AppBaseFragment extends BaseFragment {

    /**
     * The host activity, taken in onCreate. It is null before onCreate runs.
     */
    protected Activity baseContext;
    protected String token;
    protected RxPermissions rxPermissions;
    /**
     * Protected, so subclasses can attach their own click handling to the right-hand title button.
     */
    protected TextView tv_top_right;
    /**
     * The shared layout inflated in onCreateView, used as the root for view binding.
     */
    private View root;
    private View titleBar;
    private TextView titleText;
    private LinearLayout ll_content;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContext = getActivity();
        // RxPermissions is built on the host activity, not on the fragment.
        token = PrefUtils.getString(baseContext, "Token");
        rxPermissions = new RxPermissions(baseContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new root is inflated each time the view is created, and the title and content
        // references point into it.
        root = inflater.inflate(R.layout.fragment_base, container, false);
        titleBar = root.findViewById(R.id.base_title_bar);
        titleText = (TextView) root.findViewById(R.id.base_title);
        tv_top_right = (TextView) root.findViewById(R.id.tv_top_right);
        ll_content = (LinearLayout) root.findViewById(R.id.ll_content);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录、退出后令牌会变
        token = PrefUtils.getString(baseContext, "Token");
    }

    /**
     * Left empty here; subclasses may override it.
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Must run after onCreateView, since ll_content and root are set there. Earlier content is
     * cleared first.
     */
    public void setContentLayout(int layoutResID) {
        ll_content.removeAllViews();
        LayoutInflater.from(baseContext).inflate(layoutResID, ll_content, true);
        // Binds against root because the fragment's fields live in its own view tree, not in the
        // activity's.
        ButterKnife.bind(this, root);
    }

    public void setNoStatus() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * 只隐藏标题文字，右侧按钮保留。
     */
    public void setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Sets the right-hand title button's visibility, text and compound drawables in one call.
     */
    public void setRight(int visibility, String text, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        tv_top_right.setVisibility(visibility);
        tv_top_right.setText(text);
        tv_top_right.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void showToast(String msg) {
        // Skipped while baseContext is null, that is, before onCreate.
        if (baseContext != null) {
            Toast.makeText(baseContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress() {
        // Created once with a fixed message and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(baseContext);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Preference reads and writes through PrefUtils on the host activity.
     */
    public int getSpfInt(String key) {
        return PrefUtils.getInt(baseContext, key);
    }

    public String getSpfString(String key) {
        return PrefUtils.getString(baseContext, key);
    }

    public void setSpfString(String key, String value) {
        PrefUtils.setString(baseContext, key, value);
    }
}
