/*
 * Drives the app's start sequence through Robolectric: the launcher opens the guide, the guide
 * leads to the splash, and the splash leads to the login screen. The `isfirst` preference and the
 * logged-in flag decide whether the guide pages and the login form appear. Each activity reached
 * is taken from the one before it, so the steps must run in launch order. The main looper is idled
 * by hand so that page changes and the splash delay take effect inside a test.
 */
package com.valdetec.xb_android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

public class StartPathTest extends AppTest {

    /**
     * Builds the guide with the package's own launcher intent, so each test also checks that the
     * guide is the entry point.
     */
    private GuideActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valdetec.xb_android");
        return Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
    }

    @Test
    public void firstStartShowsTheGuideThenTheSplashThenTheLoginForm() throws Exception {
        GuideActivity guide = launch();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // The guide has three pages, and the start button stays hidden until the last one, at
        // index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.bt_start).getVisibility());
        pager.setCurrentItem(2);
        // The page change reaches its listener only after the paused main looper runs, so the
        // visibility check must come after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.bt_start).getVisibility());
        click(guide, R.id.bt_start);
        assertTrue(guide.isFinishing());

        StartActivity splash = next(guide, StartActivity.class);
        // Advances the clock by exactly the splash delay, which is what lets the splash hand over
        // to the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartActivity.SPLASH_TIME));
        assertTrue(splash.isFinishing());
        LoginActivity login = next(splash, LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_net_no).isShown());
        // With no session stored, the login screen stays open and shows its form instead of
        // passing straight on.
        assertTrue(!login.isFinishing());

        // the local database's key is drawn for this install, not a fixed one
        String key = guide.getSharedPreferences("xb_database", 0).getString("key", null);
        assertFalse(Arrays.equals(new byte[64], Base64.decode(key, 0)));
    }

    @Test
    public void laterStartSkipsTheGuideAndALoggedInStartGoesToTheMainScreen() throws Exception {
        // Clearing `isfirst` makes the guide finish at once in favour of the splash, with no pages
        // shown.
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "isfirst", false);
        GuideActivity guide = launch();
        assertTrue(guide.isFinishing());
        StartActivity splash = next(guide, StartActivity.class);

        // Marks the session as logged in before the splash delay ends, so the login screen
        // finishes itself and opens the main screen.
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartActivity.SPLASH_TIME));
        LoginActivity login = next(splash, LoginActivity.class);
        assertTrue(login.isFinishing());
        next(login, MainActivity.class);
    }
}
