/*
 * Runs the message notice screen against the fake server's `messages` array. Messages are grouped
 * by kind into tabs, each with an unread badge. Marking one message read lowers its badge. Checked
 * messages are deleted through the top-right action, which refreshes the same adapter in place. A
 * check made under one kind is not carried over when submitting under another kind.
 */
package com.valdetec.xb_android.module.msgnotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MsgNoticeTest extends AppTest {

    /**
     * The server's message count is used to confirm that a deletion reached the server, not just
     * the list.
     */
    private int messages() {
        return server.state.getAsJsonArray("messages").size();
    }

    @Test
    public void messagesByKindAreReadAndChosenOnesDeleted() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        click(main, R.id.tv_msg_notice);
        MsgNoticeActivity notices = next(main, MsgNoticeActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.lv_msg_notice);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View tab = notices.findViewById(R.id.magicIndicator);
        // The badge is the second child of the tab title's parent; for the first kind it starts at
        // 2 unread.
        BadgeView first = (BadgeView) ((ViewGroup) withText(tab, "件量").getParent()).getChildAt(1);
        assertEquals("2", first.getText().toString());

        click(notices, R.id.tv_top_right);
        // Submitting with nothing checked gives the empty-submission toast, and no request is
        // sent.
        assertEquals("无法提交空数据", ShadowToast.getTextOfLatestToast());
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_read).performClick();
        waitFor(() -> "1".equals(first.getText().toString()));

        View checked = list.getAdapter().getView(2, null, list);
        ((CheckBox) checked.findViewById(R.id.cb_msg_type)).setChecked(true);
        // Row 1 is rendered into row 2's recycled view, so this proves the check box is bound per
        // position and not kept from the reused view.
        assertFalse(((CheckBox) list.getAdapter().getView(1, checked, list).findViewById(R.id.cb_msg_type)).isChecked());
        assertTrue(((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.cb_msg_type)).isChecked());
        Object adapter = list.getAdapter();
        click(notices, R.id.tv_top_right);
        // After the delete, the server holds 4 messages and the current kind's list drops from 3
        // to 2.
        waitFor(() -> messages() == 4);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The same adapter instance is kept, so the list is refreshed in place and not rebuilt.
        assertSame(adapter, list.getAdapter());

        // a choice on one kind is not deleted from another
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.cb_msg_type)).setChecked(true);
        ((View) withText(tab, "票价").getParent().getParent()).performClick();
        // Clicking the tab's grandparent switches to the other kind, which has one message.
        waitFor(() -> list.getAdapter().getCount() == 1);
        click(notices, R.id.tv_top_right);
        assertEquals("无法提交空数据", ShadowToast.getTextOfLatestToast());
        // The row checked under the first kind was not submitted, so the server count is still 4.
        assertEquals(4, messages());
    }
}
