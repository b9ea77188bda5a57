/*
 * Tests the Mine tab and the screens opened from it: the profile header, avatar upload, personal
 * information with logout, password change and an expired token. mineTab() logs in and waits for
 * the tab, and mineView() looks views up inside the Mine fragment only. Tests read stored values
 * through PrefUtils, and the test server's recorded calls and files, to check what the app kept
 * and sent.
 */
package com.valdetec.xb_android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.module.personalInformation.PersonalInformationActivity;
import com.valdetec.xb_android.module.setting.SettingActivity;
import com.valdetec.xb_android.module.setting.SettingChangePwdActivity;
import com.valdetec.xb_android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

public class MineTabTest extends AppTest {

    /**
     * The application context the app's PrefUtils calls also use, so values set here are the ones
     * the screens read.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private MainActivity mineTab() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        waitFor(() -> main.findViewById(R.id.tv_wallet).isShown());
        return main;
    }

    /**
     * Searches only the view of the fragment tagged with MineFragment's class name, because
     * findViewById on the activity returns the first match anywhere in its hierarchy. It throws if
     * that fragment is not added or has no view.
     */
    private static View mineView(MainActivity main, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView().findViewById(id);
    }

    @Test
    public void mineShowsThePhoneAndTheNoticeMarkerOrTheLoginButton() throws Exception {
        MainActivity main = mineTab();
        assertEquals("13800138000", text(main, R.id.tv_mobile));
        assertEquals(View.VISIBLE, mineView(main, R.id.tv_more).getVisibility());
        TextView notice = (TextView) mineView(main, R.id.tv_top_right);
        // Index 1 of getCompoundDrawables is the top drawable, which is set once the notice marker
        // loads.
        waitFor(() -> notice.getCompoundDrawables()[1] != null);

        // Clearing the flag and building a new activity shows the logged-out header and hides
        // tv_more. In this state tv_user opens the login form.
        PrefUtils.setBoolean(ctx, false);
        MainActivity loggedOut = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("欢迎使用ERP管理系统", text(loggedOut, R.id.tv_mobile));
        assertEquals(View.GONE, mineView(loggedOut, R.id.tv_more).getVisibility());
        click(loggedOut, R.id.tv_user);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAvatarFromTheGalleryIsUploadedAndKept() throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.iv_user_photo);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_photo).performClick();
        Intent pick = startedForResult(main, Intent.ACTION_GET_CONTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        // A real 20 by 20 PNG is written to the cache so the app has a decodable image to upload.
        File image = new File(ctx.getCacheDir(), "me.png");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitForToast("头像已更新");
        String photo = PrefUtils.getString(ctx, "Photo");
        // The stored photo address starts with the server's files path and avatar_8001, and the
        // server holds a file under its last path segment.
        assertTrue(photo, photo.startsWith(server.base() + "files/avatar_8001"));
        assertNotNull(server.file(photo.substring(photo.lastIndexOf('/') + 1)));

        // an image that can't be read is not sent
        click(main, R.id.iv_user_photo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo).performClick();
        Intent again = startedForResult(main, Intent.ACTION_GET_CONTENT);
        // The avatar call count is taken before the unreadable result, so any upload would show as
        // an increase.
        int sent = Collections.frequency(server.calls, "avatar");
        shadowOf(main).receiveResult(again, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(ctx.getCacheDir(), "gone.png"))));
        // No dialog is left open, and after the wait the count of avatar calls is unchanged.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> true);
        assertEquals(sent, Collections.frequency(server.calls, "avatar"));
    }

    @Test
    public void personalInformationShowsTheUserAndLogoutAsksToLogInAgain() throws Exception {
        mineTab();
        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        assertEquals("张三", text(info, R.id.tv_empName));
        assertEquals("8001", text(info, R.id.tv_userNo));
        assertEquals("城东营业部", text(info, R.id.tv_depar));
        // Logging out finishes the screen, starts login and clears both the flag and the token.
        click(info, R.id.btn_exit);
        assertTrue(info.isFinishing());
        next(info, LoginActivity.class);
        assertFalse(PrefUtils.getBoolean(ctx, false));
        assertEquals("", PrefUtils.getString(ctx, "Token"));

        // With the flag cleared, even a launch with EXTRA_AUTO set keeps the login form open.
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class,
                new Intent(ctx, LoginActivity.class).putExtra(LoginActivity.EXTRA_AUTO, true)).setup().get();
        assertFalse(later.isFinishing());
    }

    @Test
    public void settingsShowTheVersionAndAPasswordChangeNeedsTheNewOneAtLogin() throws Exception {
        mineTab();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("版本号:1.0.0.1", text(setting, R.id.version));
        click(setting, R.id.tv_pwd_setting);
        SettingChangePwdActivity change = next(setting, SettingChangePwdActivity.class);

        type(change, R.id.et_oldPwd, "123456");
        type(change, R.id.et_newPwd, "abc123");
        type(change, R.id.et_newPassword, "abc124");
        click(change, R.id.btn_determine);
        TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_info_info);
        assertEquals("两次输入的新密码不同！", info.getText().toString());
        assertFalse(server.calls.contains("modifypassword"));

        // With matching entries the change goes through and the screen sends the user to login,
        // where the old password is then refused.
        type(change, R.id.et_newPassword, "abc123");
        click(change, R.id.btn_determine);
        waitForToast("密码已修改，请重新登录");
        LoginActivity login = next(change, LoginActivity.class);
        assertFalse(login.isFinishing());
        type(login, R.id.et_net_no, "1001");
        type(login, R.id.et_user_name, "8001");
        type(login, R.id.et_user_pwd, "123456");
        // The test server now rejects the old password and accepts the new one.
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        type(login, R.id.et_user_pwd, "abc123");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
    }

    @Test
    public void anExpiredLoginSendsToTheLoginForm() throws Exception {
        mineTab();
        // The test server rejects this token, so the request ends with a prompt to log in again.
        PrefUtils.setString(ctx, "Token", "expired");
        SettingChangePwdActivity change = Robolectric.buildActivity(SettingChangePwdActivity.class).setup().get();
        type(change, R.id.et_oldPwd, "123456");
        type(change, R.id.et_newPwd, "abc123");
        type(change, R.id.et_newPassword, "abc123");
        click(change, R.id.btn_determine);
        waitForToast("请重新登录");
        // The login form opened here stays open and starts nothing further.
        LoginActivity login = next(change, LoginActivity.class);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
