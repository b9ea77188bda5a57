/*
 * Tests the operation summary screen and the scan-record search it opens. Choosing a day reloads
 * per-type totals from the server. Each summary row opens the record search with a type code in
 * its intent. The search lists server scans page by page and can switch type from a popup. A new
 * search after a further page has been loaded must restart from the first page.
 */
package com.valdetec.xb_android.module.operationCollect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OperationCollectTest extends AppTest {

    @Test
    public void theDaysTotalsOpenTheScanRecordsOfEachType() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        click(main, R.id.tv_operation_collect);
        OperationCollectActivity collect = next(main, OperationCollectActivity.class);
        // Waits for the first totals to load before choosing days, so that a late first reply
        // cannot overwrite a chosen day.
        waitFor(() -> !text(collect, R.id.tv_sjsm).isEmpty());
        collect.onClick("2026-12-16");
        waitFor(() -> "1".equals(text(collect, R.id.tv_pjsm)));
        assertEquals("0", text(collect, R.id.tv_sjsm));
        // The two days give opposite totals (`tv_pjsm` 1 with `tv_sjsm` 0, then the reverse),
        // which shows that each choice replaces the previous figures.
        collect.onClick("2026-12-15");
        waitFor(() -> "1".equals(text(collect, R.id.tv_sjsm)));
        assertEquals("0", text(collect, R.id.tv_pjsm));

        for (int row : new int[]{R.id.arl_incoming_scanning, R.id.arl_send_scanning, R.id.arl_problem_deal, R.id.arl_alreadysigned_nosend}) {
            // Each summary row must be laid out with a positive height, not merely present in the
            // layout.
            assertTrue(collect.findViewById(row).getHeight() > 0);
        }
        click(collect, R.id.arl_incoming_scanning);
        Intent opened = shadowOf(collect).getNextStartedActivity();
        // The incoming-scan row opens the record search with type 0.
        assertEquals(0, opened.getIntExtra("type", -1));
        ScanRecordFindActivity records = Robolectric.buildActivity(ScanRecordFindActivity.class, opened).setup().get();
        assertEquals("收件", text(records, R.id.tv_top_right));
        type(records, R.id.et_keyWord, "1234567890");
        click(records, R.id.iv_find);
        ListView list = (ListView) records.findViewById(R.id.lv_scan_record);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        TextView date = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_scanDate);
        // A keyword search for one waybill returns its single scan, with the time shown in full.
        assertEquals("2026-12-15 09:12:00", date.getText().toString());

        click(records, R.id.tv_top_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_problem_deal).performClick();
        // Choosing the problem type in the popup changes the title and reloads the list, which is
        // empty for this waybill.
        waitFor(() -> "问题件".equals(text(records, R.id.tv_top_right)) && list.getAdapter().getCount() == 0);
    }

    @Test
    public void aNewSearchAfterAFurtherPageStartsFromTheFirstPage() throws Exception {
        JsonArray scans = server.state.getAsJsonArray("scans");
        // The 11 copies get waybills 6660000010 through 6660000020; with the original there are 12
        // matching scans, so the first page holds 10 and one further pull brings the list to 12.
        for (int i = 0; i < 11; i++) {
            JsonObject scan = copy(scans.get(0));
            scan.addProperty("billcode", "66600000" + (10 + i));
            scans.add(scan);
        }
        startLoggedIn(MainActivity.class);
        ScanRecordFindActivity records = Robolectric.buildActivity(ScanRecordFindActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        click(records, R.id.iv_find);
        ListView list = (ListView) records.findViewById(R.id.lv_scan_record);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        pulled(records::onLoad);
        waitFor(() -> list.getAdapter().getCount() == 12);
        type(records, R.id.et_keyWord, "1234567890");
        click(records, R.id.iv_find);
        // The keyword search must show only its one match; a search that kept the page counter
        // from the pull would fetch the wrong page.
        waitFor(() -> list.getAdapter().getCount() == 1);
    }
}
