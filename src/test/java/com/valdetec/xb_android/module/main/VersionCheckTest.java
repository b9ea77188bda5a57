/*
 * Checks the update prompt on the main screen against the version the fake server reports. A newer
 * version shows a dialog whose button downloads the package and then sends a view intent for
 * installing it. A forced version removes the `sipk` view and cannot be cancelled, and a failed
 * download can be retried. An equal version shows no update dialog. The server's `version` object
 * is changed before the main screen starts, so that the first check already sees the new value.
 */
package com.valdetec.xb_android.module.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class VersionCheckTest extends AppTest {

    /**
     * Drains the queue of started activities and returns the first intent with the view action, or
     * null when there is none; any other intents it passes over are consumed.
     */
    private Intent installIntent(MainActivity main) {
        Intent intent;
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsAndAsksToInstall() throws Exception {
        // Setting a higher version in the server state before the main screen starts is what
        // triggers the prompt.
        server.state.getAsJsonObject("version").addProperty("Version", "1.0.0.2");
        MainActivity main = startLoggedIn(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1.0.0.2", ((TextView) dialog.findViewById(R.id.versionname)).getText().toString());
        // For this version the `sipk` view stays visible; compare the forced case, where it is
        // gone.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.sipk).getVisibility());

        dialog.findViewById(R.id.updata).performClick();
        // The button's label switches to the in-progress text as soon as it is clicked, before the
        // download finishes.
        assertEquals("更新中", ((TextView) dialog.findViewById(R.id.updata)).getText().toString());
        waitFor(() -> !dialog.isShowing());
        Intent install = installIntent(main);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The installed file must match the server's package byte for byte, which proves the whole
        // download was written.
        assertArrayEquals(server.file("xb.apk"), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aForcedUpdateCannotBeSkipped() throws Exception {
        // This version is treated as forced, so the dialog has no `sipk` view and cannot be
        // cancelled.
        server.state.getAsJsonObject("version").addProperty("Version", "1.0.1.1");
        MainActivity main = startLoggedIn(MainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.sipk).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        TextView updata = (TextView) dialog.findViewById(R.id.updata);
        // a failed download can be tried again
        byte[] apk = server.file("xb.apk");
        // Removing the file on the server makes the first download fail, and the button then comes
        // back enabled with its original label.
        server.putFile("xb.apk", null);
        updata.performClick();
        waitFor(updata::isEnabled);
        assertEquals("更新", updata.getText().toString());
        server.putFile("xb.apk", apk);
        updata.performClick();
        // After a successful retry, the label becomes the install text and the dialog stays open,
        // because a forced update is not dismissed.
        waitFor(() -> "安装".equals(updata.getText().toString()));
        assertTrue(dialog.isShowing());
        assertEquals("application/vnd.android.package-archive", installIntent(main).getType());
    }

    @Test
    public void theSameVersionShowsNoDialog() throws Exception {
        startLoggedIn(MainActivity.class);
        // The check is asynchronous, so the test waits for the `getVersion` request and then gives
        // its reply time to arrive before it looks for dialogs.
        waitFor(() -> server.calls.contains("getVersion"));
        Thread.sleep(200);
        waitFor(() -> true);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Any dialog that was shown must lack the version-name view, meaning it is not the
            // update dialog.
            assertEquals(null, dialog.findViewById(R.id.versionname));
        }
    }
}
