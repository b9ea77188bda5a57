/*
 * Checks the main screen: tab switching, the press-back-twice exit, and the home tab's banner,
 * articles and badge counts from the test server. It also checks that entries prompt for login
 * when logged out. badgeOf finds the badge sitting next to an entry, so the badge checks depend on
 * that layout.
 */
package com.valdetec.xb_android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonElement;
import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.clientbill.ClientBillActivity;
import com.valdetec.xb_android.module.incomingScanning.IncomingScanningActivity;
import com.valdetec.xb_android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    /**
     * The badge is the second child of the entry's parent frame. A frame with one child makes
     * getChildAt return null, and null casts without error.
     */
    private static BadgeView badgeOf(MainActivity main, int target) {
        ViewGroup frame = (ViewGroup) main.findViewById(target).getParent();
        return (BadgeView) frame.getChildAt(1);
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        View home = main.findViewById(R.id.convenientBanner);
        View mine = main.findViewById(R.id.tv_wallet);
        assertTrue(home.isShown());
        assertFalse(mine.isShown());
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        // Checking the Mine button swaps the visible fragment, so the home banner becomes hidden.
        waitFor(mine::isShown);
        assertFalse(home.isShown());

        // The first back press only warns, and the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsStillSwitchOnceTheScreenIsRecreated() throws Exception {
        // Built without logging in and recreated before use, to check that tab switching still
        // works on the recreated activity's views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        waitFor(main.findViewById(R.id.tv_wallet)::isShown);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_home);
        waitFor(main.findViewById(R.id.convenientBanner)::isShown);
    }

    @Test
    public void homeShowsTheServersBannerArticlesAndCounts() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        ConvenientBanner banner = (ConvenientBanner) main.findViewById(R.id.convenientBanner);
        waitFor(banner::isTurning);
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The test server's banner has two images, and the first page's image must load.
        assertEquals(2, pager.getAdapter().getCount());
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        assertTrue(server.calls.contains("banner"));

        // The article title line carries both seeded article titles, starting with this one.
        waitFor(() -> text(main, R.id.tv_articles_title).contains("新版客户端上线"));
        assertTrue(text(main, R.id.tv_articles_title).startsWith("春节期间收派件安排"));

        waitFor(() -> badgeOf(main, R.id.clientbill).isShown());
        // The client-bill badge counts bills whose type is not 1. The deliveries badge shows 2 and
        // the notice badge shows 4.
        assertEquals("2", badgeOf(main, R.id.clientbill).getText().toString());
        assertEquals("2", badgeOf(main, R.id.itemsend).getText().toString());
        waitFor(() -> badgeOf(main, R.id.tv_msg_notice).isShown());
        assertEquals("4", badgeOf(main, R.id.tv_msg_notice).getText().toString());

        for (JsonElement bill : server.state.getAsJsonArray("clientBills")) {
            bill.getAsJsonObject().addProperty("type", 1);
        }
        // Marking every bill type 1 and resuming the first fragment reloads the counts, and a zero
        // count hides the badge.
        main.getSupportFragmentManager().getFragments().get(0).onResume();
        waitFor(() -> !badgeOf(main, R.id.clientbill).isShown());

        click(main, R.id.clientbill);
        // When logged in, the entries open their screens directly.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientBillActivity.class.getName(), opened.getComponent().getClassName());
        click(main, R.id.tv_incoming_scanning);
        assertEquals(IncomingScanningActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeEntriesAskToLogInWhenLoggedOut() throws Exception {
        // Built with no login, so this entry shows a toast and starts nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_pay);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertFalse(PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), false));
        assertNotNull(main.findViewById(R.id.tv_more));
    }
}
