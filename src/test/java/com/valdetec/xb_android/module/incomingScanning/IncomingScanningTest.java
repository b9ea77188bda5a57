/*
 * Exercises incoming scanning, where bill codes are checked, kept in the local database under user
 * 8001 and uploaded. open() reaches the screen and picks a goods type, save() types a code and
 * presses save, and scanned() reads the test server's recorded scans. The list shows the newest
 * code first and the count label follows the stored rows. The continuous mode stops at ten codes.
 */
package com.valdetec.xb_android.module.incomingScanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.db.XbDaoImpl;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IncomingScanningTest extends AppTest {

    /**
     * The goods spinner is set only once its adapter holds all four entries, so index 1 refers to
     * a loaded entry.
     */
    private IncomingScanningActivity open() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.tv_incoming_scanning);
        IncomingScanningActivity incoming = next(main, IncomingScanningActivity.class);
        Spinner goods = (Spinner) incoming.findViewById(R.id.sp_goods_type);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 4);
        goods.setSelection(1);
        waitFor(() -> true);
        return incoming;
    }

    private void save(IncomingScanningActivity incoming, String code) throws Exception {
        type(incoming, R.id.et_billCode, code);
        click(incoming, R.id.btn_save);
    }

    /**
     * Searches the server's scans array for an entry matching both the bill code and the scan
     * type. It returns false on no match, including an empty array, and an entry lacking either
     * field throws.
     */
    private boolean scanned(String billcode, int type) {
        for (JsonElement e : server.state.getAsJsonArray("scans")) {
            if (e.getAsJsonObject().get("billcode").getAsString().equals(billcode)
                    && e.getAsJsonObject().get("scan_type").getAsInt() == type) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void codesToADestinationAreCheckedKeptAndUploaded() throws Exception {
        IncomingScanningActivity incoming = open();
        click(incoming, R.id.et_destination);
        // Tapping the destination field starts DestinationActivity for a result. The test builds
        // that activity from the started intent and passes its result back by hand.
        Intent pick = startedForResult(incoming, DestinationActivity.class.getName());
        DestinationActivity destination = Robolectric.buildActivity(DestinationActivity.class, pick).setup().get();
        type(destination, R.id.et_keyword, "上海");
        click(destination, R.id.iv_find);
        ListView branches = (ListView) destination.findViewById(R.id.lv_destination);
        // The keyword search loads ten branches, and clicking the first one finishes the picker
        // with its result intent.
        waitFor(() -> branches.getAdapter() != null && branches.getAdapter().getCount() == 10);
        shadowOf(branches).performItemClick(0);
        assertTrue(destination.isFinishing());
        shadowOf(incoming).receiveResult(pick, Activity.RESULT_OK, shadowOf(destination).getResultIntent());
        assertEquals("上海转运中心", text(incoming, R.id.et_destination));

        save(incoming, "1111111111");
        waitFor(() -> "1".equals(text(incoming, R.id.tv_size)));
        save(incoming, "9999999999");
        // This code draws the intercepted-item toast instead of being kept.
        waitForToast("该件为拦截件，请勿收件");
        save(incoming, "1111111111");
        // Asserted with no wait, so the duplicate and malformed checks answer synchronously.
        assertEquals("单号重复", ShadowToast.getTextOfLatestToast());
        save(incoming, "12ab");
        assertEquals("无效单号", ShadowToast.getTextOfLatestToast());

        // Camera permission is granted first so that the scan icon starts the scanner activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(incoming, R.id.iv_scan);
        Intent scan = startedForResult(incoming, "xyz.cyvedor.scanlib.CaptureActivity");
        assertEquals("xyz.cyvedor.scanlib.CaptureActivity", scan.getComponent().getClassName());
        shadowOf(incoming).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "2222222222"));
        // The scanned code only fills the field, so keeping it still needs the save button.
        assertEquals("2222222222", text(incoming, R.id.et_billCode));
        click(incoming, R.id.btn_save);
        waitFor(() -> "2".equals(text(incoming, R.id.tv_size)));
        assertEquals(2, XbDaoImpl.getInstance().getAllIncomingScanning("8001").size());

        ListView list = (ListView) incoming.findViewById(R.id.incoming_scanning);
        // Row 0 holds the last code saved.
        TextView newest = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_billCode);
        assertEquals("2222222222", newest.getText().toString());

        // Submitting uploads every kept code with scan_type 2, then clears both the count and the
        // local rows.
        click(incoming, R.id.btn_submit);
        waitFor(() -> "0".equals(text(incoming, R.id.tv_size)));
        assertTrue(scanned("1111111111", 2));
        assertTrue(scanned("2222222222", 2));
        assertEquals(0, XbDaoImpl.getInstance().getAllIncomingScanning("8001").size());
    }

    @Test
    public void aRowIsDeletedAfterConfirmingTheRightBill() throws Exception {
        IncomingScanningActivity incoming = open();
        save(incoming, "3333333333");
        waitFor(() -> "1".equals(text(incoming, R.id.tv_size)));
        save(incoming, "4444444444");
        waitFor(() -> "2".equals(text(incoming, R.id.tv_size)));
        ListView list = (ListView) incoming.findViewById(R.id.incoming_scanning);
        // Position 0 is the newer code, so the dialog names 4444444444 and confirming removes only
        // that row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您将删除单号：4444444444",
                ((TextView) dialog.findViewById(R.id.lib_dialog_delete_context)).getText().toString());
        dialog.findViewById(R.id.lib_dialog_delete_del).performClick();
        waitFor(() -> "1".equals(text(incoming, R.id.tv_size)));
        assertFalse(XbDaoImpl.getInstance().findIncomingScanningBillCode("4444444444"));
        assertTrue(XbDaoImpl.getInstance().findIncomingScanningBillCode("3333333333"));
    }

    @Test
    public void theContinuousModeStopsAtItsLimit() throws Exception {
        IncomingScanningActivity incoming = open();
        click(incoming, R.id.tv_top_right);
        IncomingContinuousActivity continuous = next(incoming, IncomingContinuousActivity.class);
        // The variable holds the sp_accept_way spinner, which must load four entries before index
        // 2 is set.
        Spinner goods = (Spinner) continuous.findViewById(R.id.sp_accept_way);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 4);
        goods.setSelection(2);
        waitFor(() -> true);
        continuous.onScan("5550000010");
        continuous.onScan("55A"); // refused while the code before is being checked
        waitFor(() -> "1".equals(text(continuous, R.id.tv_count)));
        assertTrue(XbDaoImpl.getInstance().findIncomingScanningBillCode("5550000010"));
        // Nine more scans reach the limit: i = 1 sends 5550000011 and expects count 2, and i = 9
        // sends 5550000019 and expects 10. Each scan waits for its count before the next, since a
        // scan made while a check runs is refused.
        for (int i = 1; i < 10; i++) {
            final String count = String.valueOf(i + 1);
            continuous.onScan("55500000" + (10 + i));
            waitFor(() -> count.equals(text(continuous, R.id.tv_count)));
        }
        // An eleventh code opens the limit dialog and is not counted.
        continuous.onScan("5550000099");
        TextView info = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_info_info);
        assertEquals("扫描数据已达上限", info.getText().toString());
        assertEquals("10", text(continuous, R.id.tv_count));
    }
}
