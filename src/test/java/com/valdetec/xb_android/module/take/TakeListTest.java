/*
 * Exercises the pickup order list: opening it from the home screen, the phone, auth and print
 * actions on each row, the paid and unpaid filter popup, and the redirect to login when the
 * session has ended. The server state holds three take orders, and filtering and auth routing
 * depend on fields of those orders that a test may change before reloading.
 */
package com.valdetec.xb_android.module.take;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TakeListTest extends AppTest {

    /**
     * Inflates a fresh row from the adapter for that position instead of reading laid-out
     * children, so the click listeners bound for that position run even when the list has not been
     * laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void homesPickupOpensTheOrdersWhoseRowsCallDialAuthAndPrint() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.tv_pay);
        TakeActivity take = next(main, TakeActivity.class);
        ListView list = (ListView) take.findViewById(R.id.lv_take);
        // Orders load asynchronously; the count of 3 matches the three orders in server state.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("880000001", ((TextView) row(list, 0).findViewById(R.id.text_take_orderno)).getText().toString());

        row(list, 0).findViewById(R.id.text_take_tophone).performClick();
        Intent dial = shadowOf(take).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        // Order 0 is not authenticated, so auth opens IdentityAuthActivity. The start happens
        // after a server round trip, so the test polls with peek, which leaves the intent in place
        // for getNextStartedActivity.
        row(list, 0).findViewById(R.id.text_take_auth).performClick();
        waitFor(() -> shadowOf(take).peekNextStartedActivity() != null);
        assertEquals(IdentityAuthActivity.class.getName(),
                shadowOf(take).getNextStartedActivity().getComponent().getClassName());

        // Row 1's print action starts TakePrintActivity at once, with no wait needed.
        row(list, 1).findViewById(R.id.text_take_print).performClick();
        assertEquals(TakePrintActivity.class.getName(),
                shadowOf(take).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFilterShowsOnlyPaidOrdersAndAnAuthenticatedSenderGoesToFreight() throws Exception {
        TakeActivity take = startLoggedIn(TakeActivity.class);
        ListView list = (ListView) take.findViewById(R.id.lv_take);
        waitFor(() -> list.getAdapter().getCount() == 3);
        click(take, R.id.tv_top_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popupwindow_takelist_showpay).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("880000002", ((TextView) row(list, 0).findViewById(R.id.text_take_orderno)).getText().toString());

        // The flag is set before refiltering because the filter click reloads from the server, and
        // only the reloaded row carries auth.
        server.state.getAsJsonArray("takeOrders").get(0).getAsJsonObject().addProperty("auth", true);
        popup.getContentView().findViewById(R.id.popupwindow_takelist_shownopay).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1
                && "880000001".equals(((TextView) row(list, 0).findViewById(R.id.text_take_orderno)).getText().toString()));
        row(list, 0).findViewById(R.id.text_take_auth).performClick();
        waitFor(() -> shadowOf(take).peekNextStartedActivity() != null);
        assertEquals(TakeInfoActivity.class.getName(),
                shadowOf(take).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginSendsTheOrderListToLogin() throws Exception {
        TakeActivity take = startLoggedIn(TakeActivity.class);
        server.logoutAll(server.state.getAsJsonArray("couriers").get(0).getAsJsonObject());
        take.onRefresh();
        waitForToast("登录超时，请重新登录");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(take).getNextStartedActivity().getComponent().getClassName());
        assertTrue(take.findViewById(R.id.swipe_container).isShown());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(take).getResultCode());
    }
}
