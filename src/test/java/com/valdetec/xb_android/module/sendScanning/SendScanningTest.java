/*
 * Tests dispatch scanning, which sets the scan type on the fake server to 3. Waybills received for
 * a destination are downloaded into the local database for user 8001, and waybills can also be
 * added by typing. The whole local list is uploaded at once and cleared when the upload succeeds.
 * A list that contains a duplicate is not stored at all. A waybill the server refuses is named in
 * the error and its row is marked, and nothing is dispatched. The continuous mode counts each
 * scanned code only once.
 */
package com.valdetec.xb_android.module.sendScanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.db.XbDaoImpl;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;

public class SendScanningTest extends AppTest {

    /**
     * Adds a scan of type 2 for the test destination, which makes the waybill available to
     * download for dispatch.
     */
    private void received(String billcode) {
        JsonObject scan = new JsonObject();
        scan.addProperty("billcode", billcode);
        scan.addProperty("scan_type", 2);
        scan.addProperty("scan_time", "2026-12-17 08:00:00");
        scan.addProperty("des_name", "南京转运中心");
        scan.addProperty("site", "城东营业部");
        server.state.getAsJsonArray("scans").add(scan);
    }

    /**
     * Counts server scans of type 3, so each test can compare dispatches before and after a
     * submit.
     */
    private int dispatched() {
        int n = 0;
        for (JsonElement e : server.state.getAsJsonArray("scans")) {
            n += e.getAsJsonObject().get("scan_type").getAsInt() == 3 ? 1 : 0;
        }
        return n;
    }

    private SendScanningActivity open() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.tv_send_scanning);
        return next(main, SendScanningActivity.class);
    }

    @Test
    public void waybillsAreDownloadedForADestinationScannedAndUploaded() throws Exception {
        received("7770000001");
        received("7770000002");
        int before = dispatched();
        SendScanningActivity send = open();
        type(send, R.id.et_desName, "南京转运中心");
        click(send, R.id.btn_search);
        waitFor(() -> "2".equals(text(send, R.id.tv_size)));
        // The two downloaded waybills are stored locally, not only shown on screen.
        assertEquals(2, XbDaoImpl.getInstance().getAllSendScanning("8001").size());
        click(send, R.id.btn_search);
        // A second download is refused while local rows are still waiting to be uploaded.
        waitForToast("先上传本地数据");

        type(send, R.id.et_billCode, "7770000003");
        click(send, R.id.btn_save);
        assertEquals("3", text(send, R.id.tv_size));
        click(send, R.id.btn_submit);
        waitFor(() -> "0".equals(text(send, R.id.tv_size)));
        // All 3 rows, the 2 downloaded and the 1 typed, become dispatch scans, and the local table
        // is then empty.
        assertEquals(before + 3, dispatched());
        assertEquals(0, XbDaoImpl.getInstance().getAllSendScanning("8001").size());
    }

    @Test
    public void aListThatCannotBeStoredWholeStoresNothing() throws Exception {
        received("7770000005");
        received("7770000006");
        // The repeated waybill makes the batch fail, and none of the three rows is kept, not even
        // the first two.
        received("7770000005");
        SendScanningActivity send = open();
        type(send, R.id.et_desName, "南京转运中心");
        click(send, R.id.btn_search);
        waitForToast("添加失败");
        assertEquals(0, XbDaoImpl.getInstance().getAllSendScanning("8001").size());
    }

    @Test
    public void aRefusedUploadMarksTheRowTheServerNames() throws Exception {
        SendScanningActivity send = open();
        for (String code : new String[]{"7770000011", "9999999999", "7770000012"}) {
            type(send, R.id.et_billCode, code);
            click(send, R.id.btn_save);
        }
        int before = dispatched();
        click(send, R.id.btn_submit);
        waitFor(() -> shownInfo() != null);
        // The server names the refused waybill, nothing is dispatched, and all 3 rows stay for
        // another attempt.
        assertEquals("运单9999999999为拦截件，请退回", shownInfo());
        assertEquals("3", text(send, R.id.tv_size));
        assertEquals(before, dispatched());

        ListView list = (ListView) send.findViewById(R.id.lv_data);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("9999999999", ((TextView) row.findViewById(R.id.tv_billCode)).getText().toString());
        // The refused waybill was saved second, so it sits at row 1, which gets a colour
        // background while row 0 has none.
        assertTrue(row.getBackground() instanceof ColorDrawable);
        assertTrue(list.getAdapter().getView(0, null, list).getBackground() == null);
    }

    @Test
    public void theContinuousModeKeepsEachCodeOnce() throws Exception {
        SendScanningActivity send = open();
        click(send, R.id.tv_top_right);
        SendContinuousActivity continuous = next(send, SendContinuousActivity.class);
        continuous.onScan("7770000021");
        // The repeated scan is ignored, so 3 scans give a count of 2.
        continuous.onScan("7770000021");
        continuous.onScan("7770000022");
        assertEquals("2", text(continuous, R.id.tv_count));
        click(continuous, R.id.tv_submit);
        waitFor(() -> "0".equals(text(continuous, R.id.tv_count)));
    }
}
