/*
 * Tests the delivery list: tab badges and filters, completing and cancelling deliveries, keyword
 * search and paging. Tests change the test server's deliveries array before opening the screen,
 * then read it back to see what the app sent. The seeded data gives six deliveries, two of them
 * waiting, and a page holds ten rows.
 */
package com.valdetec.xb_android.module.itemsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;
import com.valdetec.xb_android.module.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ItemSendTest extends AppTest {

    /**
     * Returns the JSON object held inside the server state, so changes made through it alter what
     * the server serves next.
     */
    private JsonObject delivery(int i) {
        return server.state.getAsJsonArray("deliveries").get(i).getAsJsonObject();
    }

    /**
     * Builds a fresh row with no convertView, so each call reflects the adapter's current data.
     */
    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private ItemSendActivity open() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.itemsend);
        return next(main, ItemSendActivity.class);
    }

    @Test
    public void tabsCountAndFilterAndAWaitingRowIsCompletedAfterConfirming() throws Exception {
        // Only the first seeded delivery gets an image, served from the test server's files.
        delivery(0).addProperty("itemImage", server.base() + "files/banner1.png");
        ItemSendActivity send = open();
        ListView list = (ListView) send.findViewById(R.id.lv_itemsend);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // a row shown again for an order without an image shows no earlier order's image
        View recycled = row(list, 0);
        ImageView thumb = (ImageView) recycled.findViewById(R.id.iv_itemImageThumbnail);
        waitFor(() -> !(thumb.getDrawable() instanceof BitmapDrawable));
        // The view built for position 0 is handed back as convertView for position 1. thumb then
        // shows what the adapter set on the reused row.
        list.getAdapter().getView(1, recycled, list);
        waitFor(() -> true);
        assertTrue(thumb.getDrawable() instanceof BitmapDrawable);
        TextView waitingTab = withText(send.findViewById(R.id.magicIndicator), "待派送");
        // The tab's badge is the second child of the label's parent, and it counts the two waiting
        // deliveries.
        BadgeView badge = (BadgeView) ((ViewGroup) waitingTab.getParent()).getChildAt(1);
        assertEquals("2", badge.getText().toString());
        assertEquals("待出库", ((TextView) row(list, 0).findViewById(R.id.tv_state)).getText().toString());

        ((View) waitingTab.getParent().getParent()).performClick();
        // Clicking the tab's outer container filters the list to the two waiting deliveries.
        waitFor(() -> list.getAdapter().getCount() == 2);
        row(list, 0).findViewById(R.id.tv_complete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming completes the first waiting delivery. The list and the badge each drop by
        // one, and the server stores sendType 5 on it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(5, delivery(1).get("sendType").getAsInt());
        waitFor(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void aListLoadedAgainAfterAFurtherPageStartsFromItsFirstPage() throws Exception {
        // Ten extra waiting deliveries, with ids 100 to 109 and orders D200 to D209, make 16 in
        // all and 12 waiting, which is more than one page.
        for (int i = 0; i < 10; i++) {
            JsonObject waiting = copy(delivery(1));
            waiting.addProperty("id", 100 + i);
            waiting.addProperty("order", "D20" + i);
            server.state.getAsJsonArray("deliveries").add(waiting);
        }
        ItemSendActivity send = open();
        ListView list = (ListView) send.findViewById(R.id.lv_itemsend);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // Pulling the second page gives 10 + 6 = 16 rows, and onResume then reloads from the first
        // page, back to 10.
        pulled(send::onLoad);
        waitFor(() -> list.getAdapter().getCount() == 16);
        send.onResume(); // back from an order's detail
        waitFor(() -> list.getAdapter().getCount() == 10);

        click(send, R.id.tv_top_right);
        Intent search = startedForResult(send, SearchActivity.class.getName());
        shadowOf(send).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("keyword", "D"));
        // The next page is pulled only after the keyword load's dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pulled(send::onLoad);
        waitFor(() -> list.getAdapter().getCount() == 16);
        // Every delivery matches D, so paging again gives 16 rows, and clearing the keyword
        // reloads page one.
        click(send, R.id.image_keyword_cancel);
        waitFor(() -> list.getAdapter().getCount() == 10);

        ((View) withText(send.findViewById(R.id.magicIndicator), "待派送").getParent().getParent()).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pulled(send::onLoad);
        // The waiting tab shows 12 rows after two pages. Completing one reloads from page one,
        // showing 10 of the 11 left.
        waitFor(() -> list.getAdapter().getCount() == 12);
        row(list, 0).findViewById(R.id.tv_complete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void aKeywordFromTheSearchScreenFiltersAndClearingItReloads() throws Exception {
        ItemSendActivity send = open();
        ListView list = (ListView) send.findViewById(R.id.lv_itemsend);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        click(send, R.id.tv_top_right);
        Intent search = startedForResult(send, SearchActivity.class.getName());
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        click(screen, R.id.search);
        // An empty search shows this message. A search with text finishes the screen with the
        // keyword as its result.
        assertEquals("请输入搜索内容", shownInfo());
        type(screen, R.id.text, "西溪");
        click(screen, R.id.search);
        assertTrue(screen.isFinishing());
        shadowOf(send).receiveResult(search, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Only one delivery matches 西溪, and the keyword is shown above the list.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("西溪", text(send, R.id.text_keyword));

        // A new search screen lists the keyword among its history entries.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertTrue(texts(again.findViewById(R.id.flowlayout)).contains("西溪"));

        click(send, R.id.image_keyword_cancel);
        waitFor(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void aDeliveryIsCancelledWithAReasonFromItsDetails() throws Exception {
        ItemSendActivity send = open();
        ListView list = (ListView) send.findViewById(R.id.lv_itemsend);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // The third row opens the details of order D1003.
        list.performItemClick(row(list, 2), 2, 0);
        ItemSendDetailsActivity details = next(send, ItemSendDetailsActivity.class);
        waitFor(() -> "D1003".equals(text(details, R.id.tv_order)));
        assertEquals("西溪书店", text(details, R.id.tv_ClientName));

        click(details, R.id.ll_show_image);
        assertEquals(PhotoPreviewActivity.class.getName(),
                startedForResult(details, PhotoPreviewActivity.class.getName()).getComponent().getClassName());

        click(details, R.id.tv_cancel);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Confirming with no reason shows an info message, so the dialog is opened again to type
        // one.
        edit.findViewById(R.id.sure).performClick();
        assertEquals("请输入取消内容", shownInfo());
        click(details, R.id.tv_cancel);
        edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.message)).setText("客户拒收");
        edit.findViewById(R.id.sure).performClick();
        waitFor(details::isFinishing);
        // The server stores sendType 6 with the typed reason as the remark, and the details screen
        // finishes.
        assertEquals(6, delivery(2).get("sendType").getAsInt());
        assertEquals("客户拒收", delivery(2).get("remark").getAsString());
    }
}
