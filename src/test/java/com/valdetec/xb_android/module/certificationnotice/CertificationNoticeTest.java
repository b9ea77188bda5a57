/*
 * Reaches the certification notices through the mine fragment's top-right action. It checks the
 * rejected audit's label and reason, marks that audit read, and opens its form after a
 * confirmation dialog. The form must be filled from the server's stored certification: merchant
 * name, first figure and its label, and two destination rows.
 */
package com.valdetec.xb_android.module.certificationnotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.certification.CertificationActivity;
import com.valdetec.xb_android.module.main.MainActivity;
import com.valdetec.xb_android.module.main.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CertificationNoticeTest extends AppTest {

    @Test
    public void aRejectedAuditIsMarkedReadAndOpensItsFormFilledFromTheServer() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        // Waiting until tv_wallet is shown ensures the mine fragment is on screen before its view
        // is looked up under its class-name tag.
        waitFor(() -> main.findViewById(R.id.tv_wallet).isShown());
        main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).getView()
                .findViewById(R.id.tv_top_right).performClick();
        CertificationNoticeActivity notices = next(main, CertificationNoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.lv_certification_notice);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View rejected = list.getAdapter().getView(1, null, list);
        assertEquals("【已驳回】", ((TextView) rejected.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("发件比例不符", ((TextView) rejected.findViewById(R.id.tv_reason)).getText().toString());
        // Row 1's view is passed as convertView for row 0. Row 0 must clear the read listener that
        // row 1 had set, so a recycled view never keeps another row's action.
        View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        assertFalse(recycled.findViewById(R.id.tv_read).hasOnClickListeners());
        // Tapping read on list row 1 sets Read to 1 on audits[0] in the server state. List
        // position 1 therefore holds stored audit 0, so list order differs from storage order.
        rejected.findViewById(R.id.tv_read).performClick();
        waitFor(() -> server.state.getAsJsonArray("audits").get(0).getAsJsonObject().get("Read").getAsInt() == 1);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Row 0 cannot be edited and shows an info message. Row 1 asks for confirmation, and its
        // positive button leads to CertificationActivity.
        assertEquals("该条数据不可编辑", shownInfo());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An always-true wait lets the confirmed click's queued work run before next() looks for
        // the started form, and the second such wait lets the loaded details reach the fields.
        waitFor(() -> true);
        CertificationActivity form = next(notices, CertificationActivity.class);
        waitFor(() -> "钱塘家居".equals(text(form, R.id.et_merchants)));
        waitFor(() -> true);
        assertEquals("120", text(form, R.id.et_customerinfo_first));
        assertEquals("日均件量", text(form, R.id.tv_customerinfo_first));
        LinearLayout rows = (LinearLayout) form.findViewById(R.id.ll_area);
        assertEquals(2, rows.getChildCount());
        // Shares are shown with two decimals, here "60.00" for the first row.
        assertEquals("60.00", ((TextView) rows.getChildAt(0).findViewById(R.id.et_proportion)).getText().toString());
    }
}
