/*
 * Covers the login form. The seeded account logs in and stores its profile, and a wrong password
 * keeps the form open with the server's message. Blank fields are caught before any request. A
 * plain launch shows the form even when the logged-in flag is set.
 */
package com.valdetec.xb_android.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;
import com.valdetec.xb_android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Builds a fresh form and fills all three fields, leaving submission to the caller.
     */
    private LoginActivity form(String netNo, String user, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_net_no, netNo);
        type(login, R.id.et_user_name, user);
        type(login, R.id.et_user_pwd, pwd);
        return login;
    }

    @Test
    public void theSeedAccountReachesTheMainScreenWithItsDataStored() throws Exception {
        // Seeded credentials are net number 1001 and user 8001, and the login button enables once
        // every field has text.
        LoginActivity login = form("1001", "8001", "123456");
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        Context ctx = RuntimeEnvironment.getApplication();
        assertEquals("张三", PrefUtils.getString(ctx, "EmpName"));
        assertEquals(8001, PrefUtils.getLong(ctx, "UserNo"));
        assertEquals(1001, PrefUtils.getNetNo(ctx));
        assertFalse(PrefUtils.getString(ctx, "Token").isEmpty());
        // The flag read by getBoolean(ctx, false) is set after login, and the logged-out tests
        // read the same call.
        assertTrue(PrefUtils.getBoolean(ctx, false));
        assertTrue(ShadowToast.showedToast("登录成功"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        LoginActivity login = form("1001", "8001", "654321");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), false));
    }

    @Test
    public void anEmptyFieldDisablesLoginOrShowsItsToast() throws Exception {
        LoginActivity login = form("1001", "", "123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        // A single space enables the button, but the blank account is still refused and no request
        // reaches the test server.
        type(login, R.id.et_user_name, " ");
        click(login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.calls.isEmpty());
    }

    @Test
    public void aLoginAskedForLaterShowsTheFormEvenWhenLoggedIn() {
        // The flag is set by hand, yet a launch without extras leaves the form open and starts
        // nothing.
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
