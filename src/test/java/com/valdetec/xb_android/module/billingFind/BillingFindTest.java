/*
 * Covers the billing search under info query. A keyword and date range give customer total rows. A
 * row expands to show more and opens a detail list of that customer's bill lines. An unmatched
 * keyword shows the no-data view. The second test checks paging of both lists, and that the
 * top-right refresh replaces an extended list with its first page.
 */
package com.valdetec.xb_android.module.billingFind;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.InfoQueryActivity;

import org.junit.Test;

public class BillingFindTest extends AppTest {

    @Test
    public void customersTotalsExpandAndOpenTheirBillLines() throws Exception {
        InfoQueryActivity query = startLoggedIn(InfoQueryActivity.class);
        click(query, R.id.tv_billing_find);
        BillingFindActivity find = next(query, BillingFindActivity.class);
        // Only one customer matches the keyword within the range. Its totals are shown with two
        // decimals, 27.00 and 15.00.
        type(find, R.id.et_keyword, "杭州");
        type(find, R.id.et_beginTime, "2026-12-01");
        type(find, R.id.et_endTime, "2026-12-31");
        click(find, R.id.iv_find);
        ListView list = (ListView) find.findViewById(R.id.lv_billing);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("杭州鲜果园", ((TextView) row.findViewById(R.id.tv_cus_name)).getText().toString());
        assertEquals("27.00", ((TextView) row.findViewById(R.id.tv_yfzj)).getText().toString());
        assertEquals("15.00", ((TextView) row.findViewById(R.id.tv_qkzj)).getText().toString());
        // A row starts collapsed. After ll_show_view is tapped, rebinding the same row through
        // getView with it as convertView must keep it expanded, so the adapter has to hold that
        // state per position.
        assertEquals(View.GONE, row.findViewById(R.id.ll_hide_view).getVisibility());
        row.findViewById(R.id.ll_show_view).performClick();
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, row, list).findViewById(R.id.ll_hide_view).getVisibility());

        // tv_detail opens the detail screen for that customer, and the seeded customer has two
        // bill lines.
        row.findViewById(R.id.tv_detail).performClick();
        BillingFindDetailesActivity detail = next(find, BillingFindDetailesActivity.class);
        ListView lines = (ListView) detail.findViewById(R.id.lv_billing_detailes);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);

        // The same search screen is reused, now with a keyword that matches no customer.
        type(find, R.id.et_keyword, "没有的客户");
        click(find, R.id.iv_find);
        waitFor(() -> find.findViewById(R.id.activity_take_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void refreshingAfterAFurtherPageShowsTheFirstPageAgain() throws Exception {
        JsonArray customers = server.state.getAsJsonArray("customers");
        JsonArray bills = server.state.getAsJsonArray("customerBills");
        // Each pass adds a customer with a new cus_id (303 to 312) and two bills. One bill is
        // tagged with the new id; the other is an untouched copy of the first bill, so it still
        // belongs to the first customer. The first customer ends with twelve lines, and the
        // customer list also reaches twelve: ten on page one, two on the next.
        for (int i = 0; i < 10; i++) {
            JsonObject customer = copy(customers.get(0));
            customer.addProperty("cus_id", 303 + i);
            customers.add(customer);
            JsonObject bill = copy(bills.get(0));
            bill.addProperty("cus_id", 303 + i);
            bills.add(bill);
            bills.add(copy(bills.get(0)));
        }
        InfoQueryActivity query = startLoggedIn(InfoQueryActivity.class);
        click(query, R.id.tv_billing_find);
        BillingFindActivity find = next(query, BillingFindActivity.class);
        click(find, R.id.iv_find);
        ListView list = (ListView) find.findViewById(R.id.lv_billing);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // pulled runs onLoad as a pull-up would. tv_top_right must then reload from page one,
        // bringing the count back from 12 to 10 instead of appending.
        pulled(find::onLoad);
        waitFor(() -> list.getAdapter().getCount() == 12);
        click(find, R.id.tv_top_right);
        waitFor(() -> list.getAdapter().getCount() == 10);

        // Row 0 is the first customer, whose lines were multiplied above, so its detail list pages
        // from 10 to 12 and refreshes back to 10.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_detail).performClick();
        BillingFindDetailesActivity detail = next(find, BillingFindDetailesActivity.class);
        ListView lines = (ListView) detail.findViewById(R.id.lv_billing_detailes);
        waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 10);
        pulled(detail::onLoad);
        waitFor(() -> lines.getAdapter().getCount() == 12);
        click(detail, R.id.tv_top_right);
        waitFor(() -> lines.getAdapter().getCount() == 10);
    }
}
