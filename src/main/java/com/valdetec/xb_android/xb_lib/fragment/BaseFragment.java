/*
 * Fragment base that delays view setup in initLazyView until the fragment is first visible, and
 * keeps its hidden state across state restore. onCreate reads the hidden flag that
 * onSaveInstanceState wrote. onActivityCreated runs initLazyView at once if the fragment is
 * visible. Otherwise onHiddenChanged runs it on the first change to visible. mInited keeps it to a
 * single call per instance.
 */
package com.valdetec.xb_android.xb_lib.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;

public abstract class BaseFragment extends Fragment {
    private static final long DEFAULT_ANIM_DURATION = 300;
    private Animation mEnterAnim;
    private Animation mExitAnim;
    private Animation mPopEnterAnim;
    private Animation mPopExitAnim;
    private Animation mNoAnim;
    private Bundle mSavedInstanceState;
    private boolean mInited = false;
    /**
     * Starts as true and is replaced by the saved flag in onCreate or by onHiddenChanged.
     */
    private boolean mIsHidden = true;
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;
    private int mContainerId;


    private Bundle mNewBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        if (savedInstanceState != null) {
            mIsHidden = savedInstanceState.getBoolean("fragmentation_state_save_status");
        }
    }
    public Bundle getNewBundle() {
        return mNewBundle;
    }

    public int getContainerId() {
        return mContainerId;
    }
    public void onNewBundle(Bundle args) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh start asks the framework whether the fragment is hidden; a restore uses the flag
        // saved before, since the restored hidden state is taken from that bundle.
        if (savedInstanceState == null) {
            if (!isHidden()) {
                mInited = true;
                initLazyView(null);
            }
        } else {
            if (!isSupportHidden()) {
                mInited = true;
                initLazyView(savedInstanceState);
            }
        }
    }
    protected abstract void initLazyView(@Nullable Bundle savedInstanceState);

    /**
     * 加载pop进入动画时间
     */
    public long getPopEnterAnimDuration() {
        // Gives the 300 ms default whenever mEnterAnim is null; otherwise it reads the pop-enter
        // animation's duration.
        return mEnterAnim == null ? DEFAULT_ANIM_DURATION : mPopEnterAnim.getDuration();
    }


    /**
     * 加载退出动画时间
     */
    public long getExitAnimDuration() {
        // Gives the 300 ms default whenever mEnterAnim is null; otherwise it reads the exit
        // animation's duration.
        return mEnterAnim == null ? DEFAULT_ANIM_DURATION : mExitAnim.getDuration();
    }

    /**
     * 加载Fragment返回的结果信息
     */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public boolean isSupportHidden() {
        return mIsHidden;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("fragmentation_state_save_status", isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Keeps the flag read by isSupportHidden in step with hide and show transactions.
        mIsHidden = hidden;
        if (!mInited && !hidden) {
            mInited = true;
            // Example: a fragment added hidden skips setup in onActivityCreated; its first show
            // calls this with the bundle kept from onCreate, which is null on a fresh start.
            initLazyView(mSavedInstanceState);
        }
    }

    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;

}
