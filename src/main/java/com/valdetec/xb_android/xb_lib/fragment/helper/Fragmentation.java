/*
 * Adds several root fragments to one container in a single transaction, each tagged with its class
 * name, and later switches which one is visible by show and hide. findStackFragment finds them
 * again by that tag, so only one fragment per class can be told apart. Every commit allows state
 * loss, so it works after state is saved but may be lost on restore.
 */
package com.valdetec.xb_android.xb_lib.fragment.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.valdetec.xb_android.xb_lib.activity.BaseActivity;
import com.valdetec.xb_android.xb_lib.fragment.BaseFragment;

import java.util.List;

/**
 * Fragment transactions for BaseActivity: several root fragments in one container, one shown.
 */
public class Fragmentation {

    private final BaseActivity activity;

    public Fragmentation(BaseActivity activity) {
        this.activity = activity;
    }

    public void loadMultipleRootTransaction(FragmentManager fragmentManager, int containerId, int showPosition, BaseFragment... tos) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            BaseFragment to = tos[i];
            ft.add(containerId, to, to.getClass().getName());
            // A showPosition outside the array leaves every fragment hidden.
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commitAllowingStateLoss();
        // Runs the commit now, so the fragments can be found by tag at once.
        fragmentManager.executePendingTransactions();
    }

    public void showHideFragment(FragmentManager fragmentManager, BaseFragment showFragment, BaseFragment hideFragment) {
        // Showing the fragment that is to be hidden leaves everything as it is.
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction().show(showFragment);
        if (hideFragment == null) {
            // With no fragment named to hide, every other fragment the manager holds is hidden.
            // The list may hold null entries, hence the check.
            List<Fragment> fragments = fragmentManager.getFragments();
            for (Fragment f : fragments) {
                if (f != null && f != showFragment) {
                    ft.hide(f);
                }
            }
        } else {
            ft.hide(hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFragment> T findStackFragment(Class<T> fragmentClass, FragmentManager fragmentManager, boolean isChild) {
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        // The cast is unchecked, so a fragment of another type under that tag fails with
        // ClassCastException where the result is used.
        return fragment == null ? null : (T) fragment;
    }
}
