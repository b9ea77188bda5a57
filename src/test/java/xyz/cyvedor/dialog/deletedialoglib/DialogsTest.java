/*
 * Checks two dialogs of the dialog library on a bare Activity. InfoDialog shows its text and one
 * default button that passes its tag to the listener and closes. DeltetDialog passes its object to
 * the listener only on delete, passes nothing on cancel, and can be shown without a cancel button.
 * A second show on the same DeltetDialog reuses the AlertDialog already found, so the test keeps
 * using that reference.
 */
package xyz.cyvedor.dialog.deletedialoglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private Activity activity;
    /**
     * Holds what a listener received; JUnit makes a new instance per test, so it starts null and
     * stays null unless a listener runs.
     */
    private Object received;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void infoDialogShowsTextAndHandsTheTagToItsListener() {
        InfoDialog dialog = new InfoDialog(activity);
        dialog.setInfo("上传成功");
        // The default button is labelled 确定; clicking it hands the tag 7 to end and dismisses the
        // dialog.
        dialog.setDefButton();
        dialog.setDefTag(7);
        dialog.setDefListener(new InfoDialog.defButtonListener() {
            @Override
            public void end(Object obj) {
                received = obj;
            }
        });
        dialog.show();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("上传成功", ((TextView) shown.findViewById(R.id.lib_dialog_info_info)).getText().toString());
        LinearLayout buttons = (LinearLayout) shown.findViewById(R.id.lib_dialog_info_layout);
        TextView ok = (TextView) buttons.getChildAt(0);
        assertEquals("确定", ok.getText().toString());
        ok.performClick();
        assertEquals(7, received);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteDialogHandsItsObjectOnDeleteAndNothingOnCancel() {
        DeltetDialog dialog = new DeltetDialog(activity);
        dialog.setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void OnDelete(Object obj) {
                received = obj;
            }
        });
        dialog.show("确定删除?", "123456");
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除?", ((TextView) shown.findViewById(R.id.lib_dialog_delete_context)).getText().toString());
        // Cancel closes without calling the delete listener, so received stays null.
        shown.findViewById(R.id.lib_dialog_delete_cancel).performClick();
        assertNull(received);

        // Reuses the same window, so `shown` now has its cancel view gone; delete passes "abc",
        // the object of the latest show, and then dismisses.
        dialog.showWithoutCancel("只能删除", "abc");
        assertEquals(View.GONE, shown.findViewById(R.id.lib_dialog_delete_cancel).getVisibility());
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.lib_dialog_delete_del).performClick();
        assertEquals("abc", received);
        assertFalse(shown.isShowing());
    }
}
