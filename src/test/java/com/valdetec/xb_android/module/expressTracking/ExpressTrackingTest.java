/*
 * Checks waybill tracking, reached from the Mine tab. A code returned by the scanner activity must
 * load two trail entries with the newest first. A typed code the server has no record of must
 * toast, empty the list and show the no-data view.
 */
package com.valdetec.xb_android.module.expressTracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;

public class ExpressTrackingTest extends AppTest {

    @Test
    public void aScannedWaybillShowsItsTrailNewestFirst() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        // The tracking entry sits on the Mine tab, which is selected first so the entry is shown.
        click(main, R.id.tv_express_tracking);
        ExpressTrackingActivity tracking = next(main, ExpressTrackingActivity.class);
        click(tracking, R.id.iv_scan);
        Intent scan = startedForResult(tracking, "xyz.cyvedor.scanlib.CaptureActivity");
        assertEquals("xyz.cyvedor.scanlib.CaptureActivity", scan.getComponent().getClassName());
        // receiveResult hands back the scanner's code extra with RESULT_OK, as if the scanner had
        // finished.
        shadowOf(tracking).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "1234567890"));

        ListView list = (ListView) tracking.findViewById(R.id.lv_express);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView builds a fresh row for position 0, which must be the
        // latest entry.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("【城东营业部】派件", ((TextView) first.findViewById(R.id.tv_memo)).getText().toString());
        assertEquals("2026-12-16 08:30:00", ((TextView) first.findViewById(R.id.tv_scanDate)).getText().toString());

        type(tracking, R.id.et_billCode, "999");
        click(tracking, R.id.iv_find);
        waitForToast("没有该运单的记录");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.activity_take_nodata).getVisibility());
    }
}
