/*
 * Covers customer bills. open() reaches the bill list from the main screen and waits for its three
 * bills. The tests cover status tabs with an unpaid badge, keyword search and clearing, and paying
 * several bills by Alipay or one bill by WeChat. Neither payment changes a bill's type on the
 * server. The bill detail screen is also covered: waybills, a surcharge, an appeal that changes
 * the bill's type, and an empty list being scrolled.
 */
package com.valdetec.xb_android.module.clientbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;
import com.valdetec.xb_android.module.search.SearchActivity;

import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ClientBillTest extends AppTest {

    /**
     * Reads bill i from the live server state, so type checks see what pay and appeal requests
     * changed.
     */
    private JsonObject bill(int i) {
        return server.state.getAsJsonArray("clientBills").get(i).getAsJsonObject();
    }

    /**
     * Binds a fresh row view for position i; passing no convertView means no earlier row's state
     * is reused.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private ClientBillActivity open() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.clientbill);
        ClientBillActivity bills = next(main, ClientBillActivity.class);
        ListView list = (ListView) bills.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 3);
        return bills;
    }

    @Test
    public void billsAreListedByStatusAndSearchedAndClearingTheKeywordReloads() throws Exception {
        ClientBillActivity bills = open();
        ListView list = (ListView) bills.findViewById(R.id.listview);
        // The badge is the second child of the unpaid tab's parent. It reads 2, matching the two
        // rows the unpaid tab lists below.
        TextView unpaidTab = withText(bills.findViewById(R.id.magicIndicator), "待支付");
        assertEquals("2", ((BadgeView) ((ViewGroup) unpaidTab.getParent()).getChildAt(1)).getText().toString());
        TextView paidTab = withText(bills.findViewById(R.id.magicIndicator), "已支付");
        paidTab.performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);

        ((View) unpaidTab.getParent().getParent()).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        click(bills, R.id.tv_top_right);
        // The search is started for a result with searchType CLIENTBILL. The returned keyword
        // narrows the list to one bill. image_keyword_cancel drops the keyword and reloads the
        // unpaid tab's two bills.
        Intent search = startedForResult(bills, SearchActivity.class.getName());
        assertEquals("CLIENTBILL", search.getStringExtra("searchType"));
        shadowOf(bills).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keyword", "西湖"));
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(bills, R.id.image_keyword_cancel);
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void severalBillsArePaidTogetherAndAlipayAnswersUnpaid() throws Exception {
        ClientBillActivity bills = open();
        click(bills, R.id.allpay);
        // Paying with no bill ticked only shows an info message and starts nothing.
        assertEquals("你没有选择任何账单", shownInfo());
        ((CheckBox) bills.findViewById(R.id.checkBox)).setChecked(true);
        // Ticking the select-all box sums the shown bills to 130.5. The pay screen repeats that
        // total after a ￥ sign.
        assertEquals("130.5", text(bills, R.id.allcost));
        click(bills, R.id.allpay);
        ClientBillPayActivity pay = next(bills, ClientBillPayActivity.class);
        assertEquals("￥130.5 确认支付", text(pay, R.id.pay));
        click(pay, R.id.pay);
        // The pay screen finishes after the getBillPayInfo call. With an unpaid answer, the result
        // screen shows failure and bills 0 and 1 keep type 0.
        waitFor(pay::isFinishing);
        assertTrue(server.calls.contains("getBillPayInfo"));
        PayResultActivity result = next(pay, PayResultActivity.class);
        assertEquals("支付失败", text(result, R.id.text_payinfo));
        assertEquals(0, bill(0).get("type").getAsInt());
        assertEquals(0, bill(1).get("type").getAsInt());
    }

    @Test
    public void weChatPayIsHandedToItsSdk() throws Exception {
        ClientBillActivity bills = open();
        ListView list = (ListView) bills.findViewById(R.id.listview);
        row(list, 1).findViewById(R.id.pay).performClick();
        ClientBillPayActivity pay = next(bills, ClientBillPayActivity.class);
        LinearLayout types = (LinearLayout) pay.findViewById(R.id.paytype);
        // The second pay type, WeChat by the test's name, is handed to its SDK and the screen
        // finishes. Nothing confirms the payment, so bill 1 stays type 0.
        types.getChildAt(1).performClick();
        click(pay, R.id.pay);
        waitFor(pay::isFinishing);
        assertEquals(0, bill(1).get("type").getAsInt());
    }

    @Test
    public void aBillsDetailShowsItsWaybillsAndTakesAnAppeal() throws Exception {
        ClientBillActivity bills = open();
        ListView list = (ListView) bills.findViewById(R.id.listview);
        list.performItemClick(row(list, 0), 0, 0);
        ClientBillInfoActivity info = next(bills, ClientBillInfoActivity.class);
        ListView waybills = (ListView) info.findViewById(R.id.waybill_list);
        waitFor(() -> waybills.getAdapter() != null && waybills.getAdapter().getCount() == 10);
        assertEquals("杭州鲜果园", text(info, R.id.client_name));

        click(info, R.id.appeal);
        // Confirming an empty appeal shows an info message. Each tap on appeal builds a new
        // dialog, so the latest dialog is read again after the second tap.
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.sure).performClick();
        assertEquals("请输入申诉内容", shownInfo());
        click(info, R.id.appeal);
        edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.message)).setText("重量有误");
        edit.findViewById(R.id.sure).performClick();
        waitFor(() -> "申诉已提交".equals(shownInfo()));
        // A submitted appeal sets bill 0's type to 4.
        assertEquals(4, bill(0).get("type").getAsInt());

        // A bill opened directly with type 4 shows its appeal text, trimmed here since the view
        // may pad it, and hides its pay button.
        ClientBillInfoActivity again = Robolectric.buildActivity(ClientBillInfoActivity.class,
                new Intent(info, ClientBillInfoActivity.class).putExtra("order", "B2026120001").putExtra("type", 4)).setup().get();
        waitFor(() -> "重量有误".equals(text(again, R.id.appeal_content).trim()));
        assertFalse(again.findViewById(R.id.pay).isShown());

        // This order, opened with type 0, lists one surcharge row named by its fee item instead of
        // a waybill.
        ClientBillInfoActivity surcharge = Robolectric.buildActivity(ClientBillInfoActivity.class,
                new Intent(info, ClientBillInfoActivity.class).putExtra("order", "B2026120002").putExtra("type", 0)).setup().get();
        ListView extra = (ListView) surcharge.findViewById(R.id.waybill_list);
        waitFor(() -> extra.getAdapter() != null && extra.getAdapter().getCount() == 1);
        assertEquals("超重附加费", ((TextView) row(extra, 0).findViewById(R.id.tv_feeItem_name)).getText().toString());

        // a bill without waybills: its empty list is scrolled
        ClientBillInfoActivity none = Robolectric.buildActivity(ClientBillInfoActivity.class,
                new Intent(info, ClientBillInfoActivity.class).putExtra("order", "B0").putExtra("type", 0)).setup().get();
        ListView empty = (ListView) none.findViewById(R.id.waybill_list);
        // mOnScrollListener is private in AbsListView, so reflection reads it and calls it with
        // SCROLL_STATE_IDLE. The empty list must stay at 0 rows without the call throwing.
        Field scroll = AbsListView.class.getDeclaredField("mOnScrollListener");
        scroll.setAccessible(true);
        ((AbsListView.OnScrollListener) scroll.get(empty)).onScrollStateChanged(empty, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, empty.getCount());
    }
}
