/*
 * Builds each main tab's fragment once and then hands out the same instance on later calls. The
 * instances are kept in a static map keyed by tab position, which all callers share.
 */
package com.valdetec.xb_android.base;

import com.valdetec.xb_android.module.main.HomeFragment;
import com.valdetec.xb_android.module.main.MineFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {
    public static final int TAB_HOME = 0;
    public static final int TAB_MINE = 1;

    public static Map<Integer, AppBaseFragment> mFragments = new HashMap<>();

    /**
     * TAB_HOME and TAB_MINE create their fragment on the first call. Any other position returns
     * null, and that null is stored in the map too.
     */
    public static AppBaseFragment createFragment(int position) {
        AppBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            switch (position) {
                case TAB_HOME:
                    fragment = HomeFragment.newInstance();
                    break;
                case TAB_MINE:
                    fragment = MineFragment.newInstance();
                    break;
                default:
                    break;
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }
}
