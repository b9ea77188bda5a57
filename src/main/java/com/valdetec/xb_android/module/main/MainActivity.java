/*
 * Main screen: it holds the tab fragments above a bottom RadioGroup, exits on a double press of
 * back, and checks for app updates. onCreate either builds the two tab fragments or recovers them
 * after a restore, then swaps them as radio buttons are checked. onStart asks MainPresenter for
 * the latest version, and the reply arrives in onVersion, which may open a VersionDialog.
 */
package com.valdetec.xb_android.module.main;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.valdetec.stobaselibrary.utils.AppUtils;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.base.FragmentFactory;
import com.valdetec.xb_android.entity.VersionInfo;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.view.versiondialog.VersionDialog;
import com.valdetec.xb_android.xb_lib.fragment.BaseFragment;

public class MainActivity extends AppBaseActivity implements MainContract.MainView {

    @Bind(R.id.rg_menu)
    RadioGroup rg_menu;

    private String TAG = this.getClass().getName();
    /**
     * Index of the visible tab; it starts at 0 to match the fragment loaded as shown in onCreate.
     */
    private int currentTab = 0;
    /**
     * Only the first two slots are filled, with the home and mine tabs.
     */
    private BaseFragment[] mFragments = new BaseFragment[4];

    private MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_main);
        presenter = new MainPresenter(this);
        setNoStatus();
        if (savedInstanceState == null) {
            // A new main screen (after a new login) gets its own tabs, not those of the old one.
            FragmentFactory.mFragments.clear();
            mFragments[0] = FragmentFactory.createFragment(0);
            mFragments[1] = FragmentFactory.createFragment(1);
            // Position 0 makes the home fragment the visible one, and the second fragment is added
            // hidden.
            loadMultipleRootFragment(R.id.fl_container, 0, mFragments[0], mFragments[1]);
        } else {
            // After a restore the tabs are the fragments that the system brought back.
            mFragments[0] = findFragment(HomeFragment.class);
            mFragments[1] = findFragment(MineFragment.class);
        }
        rg_menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio buttons are matched to fragments by position. For example, checking the
                // second button shows mFragments[1], hides the current tab and sets currentTab to
                // 1.
                for (int i = 0; i < rg_menu.getChildCount(); i++) {
                    if (rg_menu.getChildAt(i).getId() ==checkedId){
                        showHideFragment(mFragments[i], mFragments[currentTab]);
                        currentTab =i;
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        //验证app升级
        presenter.getVersion("xingbao_android", String.valueOf(PrefUtils.getNetNo(this)));
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means the first press always shows
     * the hint.
     */
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a press at t shows the hint; another press by t+2000 ms finishes the
            // activity, and a later one shows the hint again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back behaviour never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onVersion(VersionInfo info) {
        dismissProgress();
        if (info.isSuccess()) {
            String[] version = AppUtils.getAppVersionName(this, getPackageName()).split("\\.");
            String[] newVersion = info.getVersion().split("\\.");
            // Only versions with exactly four dot-separated parts on both sides are compared;
            // "1.2.3" or a part-count mismatch returns without any dialog.
            if ((version.length != newVersion.length) || version.length != 4) return;
            boolean hasNewVersion, mustUpdata, needUpdate;
            if (version[3].equals(newVersion[3])) {
                hasNewVersion = false;
            } else {
                hasNewVersion = true;
            }
            if (version[2].equals(newVersion[2])) {
                mustUpdata = false;
            } else {
                mustUpdata = true;
            }
            if (hasNewVersion || mustUpdata) {
                needUpdate = true;
            } else {
                needUpdate = false;
            }
            if (needUpdate) {
                // Release notes are joined with newlines and no trailing one: ["a","b"] gives
                // "a\nb", and a null array gives an empty text.
                StringBuilder sb = new StringBuilder();
                if (info.getVersionInfo() != null) {
                    for (int i = 0; i < info.getVersionInfo().length; i++) {
                        sb.append(info.getVersionInfo()[i]);
                        if (i < (info.getVersionInfo().length - 1)) sb.append("\n");
                    }
                }
                new VersionDialog.Builder(this)
                        .downloadPath(info.getDownloadPath())
                        .versionInfo(sb.toString())
                        .versionSize(info.getDownloadSize())
                        .versionName(info.getVersion())
                        .mustUpdata(mustUpdata)
                        .builder();
            }
        }
    }
}
