/*
 * Drives the pickup chain through Robolectric screens, one test per stage: entering weight and
 * freight, paying by online code or cash, printing the waybill on a Bluetooth printer picked from
 * the device list, a printer that fails to connect, binding a scanned tag, and the second label
 * printer with its device row. Every test reads and changes the shared server state through its
 * takeOrders array. order and item give the live JSON of an order and a typed copy of it for
 * launching screens. page and button find views by their text rather than by position, and the
 * tests assert on server state after each step the app persists.
 */
package com.valdetec.xb_android.module.take;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.printer.sdk.PrinterInstance;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.module.take.printer.DeviceActivity;
import com.valdetec.xb_android.printer.DeviceAdapter;
import com.valdetec.xb_android.printer.NeolixPrinterUtil;
import com.valdetec.xb_android.printer.PrintInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.List;

import printpp.printpp_yt.PrintPP_CPCL;

public class TakeChainTest extends AppTest {

    /** The request code under which the print screen asks DeviceActivity for a printer. */
    private static final int DEVICE_REQUEST = 993;

    /**
     * Reads the i-th entry of the server's takeOrders array at call time, so an assertion made
     * after a screen acts sees the fields that screen wrote, such as express_fee or
     * payment_status.
     */
    private JsonObject order(int i) {
        return server.state.getAsJsonArray("takeOrders").get(i).getAsJsonObject();
    }

    /**
     * Gson builds a new TakeItem from that order's JSON; the strat methods take this typed value
     * to open a screen on that order.
     */
    private TakeInfo.TakeItem item(int i) {
        return new Gson().fromJson(order(i), TakeInfo.TakeItem.class);
    }

    /**
     * Checks only the pages the pager has currently created as children, not adapter positions,
     * and matches the first whose info text contains infoText; it returns null when none matches,
     * so a caller dereferencing the result fails there.
     */
    private static View page(ViewPager pager, String infoText) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView info = (TextView) pager.getChildAt(i).findViewById(R.id.text_takepay_info);
            if (info != null && info.getText().toString().contains(infoText)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** A dialog's button, found by its text. */
    private static View button(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks shown dialogs from newest to oldest so the most recent matching button wins, and
        // skips dialogs that are no longer showing; every child of the button row is cast to
        // TextView.
        for (int d = dialogs.size() - 1; d >= 0; d--) {
            LinearLayout row = (LinearLayout) dialogs.get(d).findViewById(R.id.lib_dialog_info_layout);
            if (row != null && dialogs.get(d).isShowing()) {
                for (int i = 0; i < row.getChildCount(); i++) {
                    if (((TextView) row.getChildAt(i)).getText().toString().equals(text)) {
                        return row.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a shadow Bluetooth device with the given address and name, which may be null.
     * BluetoothClass has no public constructor, so its int constructor is opened by reflection to
     * attach a fixed class value.
     */
    private static BluetoothDevice printer(String mac, String name) throws Exception {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        Constructor<BluetoothClass> c = BluetoothClass.class.getDeclaredConstructor(int.class);
        c.setAccessible(true);
        shadowOf(device).setBluetoothClass(c.newInstance(1664));
        return device;
    }

    @Test
    public void freightIsSavedThenAnUnpaidOnlinePaymentSaysSoAndCashGoesToPrinting() throws Exception {
        TakeActivity take = startLoggedIn(TakeActivity.class);
        TakeInfoActivity.strat(take, item(0));
        TakeInfoActivity info = next(take, TakeInfoActivity.class);
        click(info, R.id.text_takeinfo_topay);
        assertEquals("请设置重量", ShadowToast.getTextOfLatestToast());
        type(info, R.id.edit_tekeinfo_weight, "2.5");
        click(info, R.id.text_takeinfo_topay);
        assertEquals("请设置运费", ShadowToast.getTextOfLatestToast());
        type(info, R.id.edit_tekeinfo_freight, "12.345");
        // Typing 12.345 leaves the field empty, so a freight with more than two decimal places is
        // refused at entry rather than on submit.
        assertEquals("", text(info, R.id.edit_tekeinfo_freight));
        type(info, R.id.edit_tekeinfo_freight, "18.5");
        click(info, R.id.text_takeinfo_topay);
        // The values are saved before the info screen finishes, so waiting for finishing is enough
        // before reading the server's express_fee and wight fields.
        waitFor(info::isFinishing);
        assertEquals("18.5", order(0).get("express_fee").getAsString());
        assertEquals("2.5", order(0).get("wight").getAsString());

        TakePayActivity pay = next(info, TakePayActivity.class);
        ViewPager pager = (ViewPager) pay.findViewById(R.id.pager_takepay_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView code = (ImageView) pager.getChildAt(0).findViewById(R.id.image_takepay_code);
        // The code image is fetched from the server, so the test polls until a bitmap is set
        // before checking that getTakePayCode was called.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(server.calls.contains("getTakePayCode"));
        pager.getChildAt(0).findViewById(R.id.text_takepay_pay).performClick();
        waitFor(() -> "用户还未支付".equals(shownInfo()));
        // Dismisses the unpaid notice so that button() in later steps does not match buttons of
        // this dialog.
        button("等待支付").performClick();

        // The cash page is located by its info text rather than by index; its text also carries
        // the saved freight of 18.5.
        View cash = page(pager, "现金");
        assertTrue(((TextView) cash.findViewById(R.id.text_takepay_info)).getText().toString().contains("18.5"));
        cash.findViewById(R.id.text_takepay_pay).performClick();
        waitFor(pay::isFinishing);
        assertEquals(2, order(0).get("payment_status").getAsInt());
        next(pay, TakePrintActivity.class);
    }

    @Test
    public void theWaybillIsPrintedOnTheChosenBluetoothPrinterThenThePickupCompletes() throws Exception {
        TakeActivity take = startLoggedIn(TakeActivity.class);
        TakePrintActivity.strat(take, item(1));
        TakePrintActivity print = next(take, TakePrintActivity.class);
        assertEquals("重量：1.5KG", text(print, R.id.text_takeprint_weight));
        click(print, R.id.text_takeprint_print);
        button("蓝牙打印").performClick();
        Intent pick = startedForResult(print, DeviceActivity.class.getName());
        DeviceActivity devices = Robolectric.buildActivity(DeviceActivity.class, pick).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, printer("00:11:22:33:44:55", "XB-Printer")));
        ListView list = (ListView) devices.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertTrue(devices.isFinishing());
        // The printed-page list is read through a static accessor, so its size is taken as a
        // baseline and the new page is expected at that index.
        int printed = PrintPP_CPCL.getPrintedPages().size();
        // Hands back the picker's own result intent by calling onActivityResult directly under the
        // request code the print screen used.
        print.onActivityResult(DEVICE_REQUEST, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        assertEquals(printed + 1, PrintPP_CPCL.getPrintedPages().size());
        String page = PrintPP_CPCL.getPrintedPages().get(printed).toString();
        assertTrue(page, page.contains("barcode") && page.contains("880000002"));
        assertTrue(page, page.contains("钱七") && page.contains("赵六") && page.contains("1.5KG"));

        click(print, R.id.text_takeprint_complete);
        button("完成取件").performClick();
        waitForToast("完成取件");
        assertTrue(print.isFinishing());
        assertTrue(order(1).has("completed"));
    }

    @Test
    public void aPrinterThatDoesNotConnectSaysSo() throws Exception {
        TakeActivity take = startLoggedIn(TakeActivity.class);
        TakePrintActivity.strat(take, item(1));
        TakePrintActivity print = next(take, TakePrintActivity.class);
        click(print, R.id.text_takeprint_print);
        button("蓝牙打印").performClick();
        startedForResult(print, DeviceActivity.class.getName());
        print.onActivityResult(DEVICE_REQUEST, Activity.RESULT_OK,
                new Intent().putExtra("data", printer("00:11:22:33:44:66", null)));
        assertEquals("连接设备失败，请确认连接设备为指定的打印机", shownInfo());
    }

    @Test
    public void aScannedTagIsBoundAndCompletesOnlyWhenItIsANumber() throws Exception {
        // Camera permission is granted before the screen starts so the tag option can go straight
        // to the scanner activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TakeActivity take = startLoggedIn(TakeActivity.class);
        TakePrintActivity.strat(take, item(1));
        TakePrintActivity print = next(take, TakePrintActivity.class);
        click(print, R.id.text_takeprint_print);
        button("便签").performClick();
        Intent scan = startedForResult(print, "xyz.cyvedor.scanlib.CaptureActivity");
        // Both results go to the same started intent. AB12 is not numeric, so an error dialog
        // appears and no tag is stored; 3000123 is numeric, so it is stored on the order and the
        // success dialog offers to complete the pickup.
        shadowOf(print).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "AB12"));
        assertEquals("扫描条码时发生错误", shownInfo());
        assertFalse(order(1).has("tag"));
        button("确定").performClick();

        shadowOf(print).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", "3000123"));
        waitFor(() -> "已经成功绑定便签\n3000123".equals(shownInfo()));
        assertEquals("3000123", order(1).get("tag").getAsString());
        button("完成取件").performClick();
        waitFor(print::isFinishing);
        assertEquals(2, order(1).get("completed").getAsInt());
    }

    @Test
    public void theOtherLabelPrinterDrawsTheLabelAndListsDevices() throws Exception {
        PrintInfo info = new Gson().fromJson(
                "{\"orderNo\":\"880000009\",\"sendName\":\"赵六\",\"sendPhone\":\"139\",\"sendAddress\":\"杭州市上城区解放路3号\","
                        + "\"takeName\":\"钱七\",\"takePhone\":\"138\",\"takeAddress\":\"南京市玄武区中山路4号\",\"takeCity\":\"南京\",\"itemType\":\"文件\"}",
                PrintInfo.class);
        PrinterInstance instance = new PrinterInstance();
        NeolixPrinterUtil.printLabel(instance, RuntimeEnvironment.getApplication(), info);
        waitFor(() -> instance.getPrintedPages().size() == 1);
        String page = instance.getPrintedPages().get(0).toString();
        assertTrue(page, page.contains("barcode") && page.contains("880000009") && page.contains("钱七") && page.contains("文件"));

        DeviceAdapter adapter =
                new DeviceAdapter(RuntimeEnvironment.getApplication());
        adapter.add(printer("00:11:22:33:44:77", "Neolix"));
        // getView is given a LinearLayout parent so the row layout can be inflated against a
        // parent; the row's text must contain the device name.
        TextView row = (TextView) adapter.getView(0, null, new LinearLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.textView);
        assertNotNull(row);
        assertTrue(row.getText().toString().contains("Neolix"));
    }
}
