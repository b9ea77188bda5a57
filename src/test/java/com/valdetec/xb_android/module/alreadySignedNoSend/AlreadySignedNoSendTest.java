/*
 * Seeds the server's scans with dispatch scans (type 3) and one sign-off scan (type 13). It then
 * checks that, for a chosen day, the screen lists only waybills that have a type 3 scan and no
 * type 13 scan. For a day with no such scans it must show its no-data view.
 */
package com.valdetec.xb_android.module.alreadySignedNoSend;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;

public class AlreadySignedNoSendTest extends AppTest {

    /**
     * Appends one scan record to the server state. Only billcode, type and time vary; des_name,
     * scan_user and site are the same for every seeded scan.
     */
    private void scan(String billcode, int type, String time) {
        JsonObject scan = new JsonObject();
        scan.addProperty("billcode", billcode);
        scan.addProperty("scan_type", type);
        scan.addProperty("scan_time", time);
        scan.addProperty("des_name", "");
        scan.addProperty("scan_user", "8001");
        scan.addProperty("site", "城东营业部");
        server.state.getAsJsonArray("scans").add(scan);
    }

    @Test
    public void theDispatchedButUnsignedWaybillsOfTheDayAreListed() throws Exception {
        // The second waybill has both a type 3 and a type 13 scan, so only the first waybill
        // should be listed.
        scan("4440000001", 3, "2026-12-10 09:00:00");
        scan("4440000002", 3, "2026-12-10 10:00:00");
        scan("4440000002", 13, "2026-12-10 15:00:00");
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.tv_alreadysigned_nosend);
        AlreadySignedNoSendActivity screen = next(main, AlreadySignedNoSendActivity.class);
        // onClick(String) is called directly with a date, as the date picker would call it, and
        // must write that date into the search field.
        screen.onClick("2026-12-10");
        assertEquals("2026-12-10", text(screen, R.id.et_searchDate));
        click(screen, R.id.iv_find);
        ListView list = (ListView) screen.findViewById(R.id.lv_noSend);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView code = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_billcode);
        assertEquals("4440000001", code.getText().toString());

        // The following day has no scans at all, so the search ends on the no-data view.
        screen.onClick("2026-12-11");
        click(screen, R.id.iv_find);
        waitFor(() -> screen.findViewById(R.id.activity_take_nodata).getVisibility() == View.VISIBLE);
    }
}
