/*
 * Base activity that sends fragment show/hide, lookup and multi-root loading through one
 * Fragmentation helper bound to the support fragment manager, and can swallow all touch input
 * while a flag is off. onCreate creates the helper, so the three fragment methods must only be
 * called after it has run. Pressing Back turns touch handling back on.
 */
package com.valdetec.xb_android.xb_lib.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.valdetec.xb_android.xb_lib.fragment.BaseFragment;
import com.valdetec.xb_android.xb_lib.fragment.helper.Fragmentation;

public abstract class BaseActivity extends AppCompatActivity {
    private Fragmentation mFragmentation;
    /**
     * While false, dispatchTouchEvent consumes every touch before any view sees it; Back or either
     * setFragmentClickable overload restores it.
     */
    private boolean mFragmentClickable = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentation = getFragmentation();
    }

    /**
     * Creates the helper on first use and returns the same instance afterwards.
     */
    Fragmentation getFragmentation() {
        if (mFragmentation == null) {
            mFragmentation = new Fragmentation(this);
        }
        return mFragmentation;
    }

    public void showHideFragment(BaseFragment showFragment, BaseFragment hideFragment) {
        mFragmentation.showHideFragment(getSupportFragmentManager(), showFragment, hideFragment);
    }

    public <T extends BaseFragment> T findFragment(Class<T> fragmentClass) {
        return mFragmentation.findStackFragment(fragmentClass, getSupportFragmentManager(), false);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, BaseFragment... toFragments) {
        mFragmentation.loadMultipleRootTransaction(getSupportFragmentManager(), containerId, showPosition, toFragments);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks the event as handled, so nothing in the window reacts to it.
        if (!mFragmentClickable) {
            return true;//不放行触摸事件
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back re-enables touches, and the key is still passed to super so the usual Back
        // behaviour runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mFragmentClickable)
                setFragmentClickable(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setFragmentClickable(boolean fragmentClickable) {
        mFragmentClickable = fragmentClickable;
    }

    public void setFragmentClickable() {
        mFragmentClickable = true;
    }

}
