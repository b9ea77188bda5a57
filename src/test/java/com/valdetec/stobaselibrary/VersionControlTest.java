package com.valdetec.stobaselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.valdetec.stobaselibrary.utils.Hint;
import com.valdetec.stobaselibrary.version.DownloadService;
import com.valdetec.stobaselibrary.version.VersionControl;
import com.valdetec.stobaselibrary.version.VersionControlActivity;
import com.valdetec.xb_android.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

public class VersionControlTest extends AppTest {

    /** A caller's rule: the last part newer is optional, the first part newer is forced. */
    static class Versions extends VersionControl {
        @Override
        protected int getUpDataType(String cur, String next) {
            String[] a = cur.split("\\.");
            String[] b = next.split("\\.");
            if (Integer.parseInt(b[0]) > Integer.parseInt(a[0])) {
                return MUST_UPDATA;
            }
            return Integer.parseInt(b[b.length - 1]) > Integer.parseInt(a[a.length - 1]) ? NEW_VERSION : LAST_VERSION;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    private VersionControlActivity check(String next) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new Versions().checkVersion(caller, "1.0.0.1", next, "修复问题", server.base() + "files/xb.apk");
        Intent started = shadowOf(caller).getNextStartedActivity();
        return started == null ? null : Robolectric.buildActivity(VersionControlActivity.class, started).setup().get();
    }

    @Test
    public void aNewerVersionDownloadsThroughTheSystemAndAsksToInstall() throws Exception {
        Hint.init(app);
        // With the storage permission granted up front, the update button starts the download
        // service directly, without the permission screen seen in the forced test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VersionControlActivity update = check("1.0.0.2");
        assertEquals("修复问题", text(update, R.id.version_control_info));
        assertEquals(View.VISIBLE, update.findViewById(R.id.version_control_cancel).getVisibility());
        click(update, R.id.version_control_updata);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertTrue(update.isFinishing());

        // The service is built from the captured intent and given one start command, with flags 0
        // and start id 1.
        DownloadService downloads = Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1).get();
        ShadowDownloadManager dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        assertEquals(server.base() + "files/xb.apk", shadowOf(dm.getRequest(0)).getUri().toString());
        // The completion broadcast carries download id 0; waitFor with an always-true condition
        // idles the main looper once, so the receiver runs.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> true);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/xb.apk"));
        assertTrue(shadowOf(downloads).isStoppedBySelf());

        // restarted by the system without its intent, it has nothing to do
        DownloadService restarted = Robolectric.buildService(DownloadService.class).create().get();
        // A null intent, as on a system restart, still has to end in stopSelf.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void aForcedUpdateCannotBeLeftAndARefusedPermissionStartsNoDownload() throws Exception {
        VersionControlActivity update = check("2.0.0.1");
        assertEquals(View.GONE, update.findViewById(R.id.version_control_cancel).getVisibility());
        // Back is expected to be consumed, returning true, and to leave the screen open.
        assertTrue(update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(!update.isFinishing());

        click(update, R.id.version_control_updata);
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Without a grant, the update button opens the permission library's activity instead of
        // starting the service.
        assertEquals("com.yanzhenjie.permission.PermissionActivity", ask.getComponent().getClassName());
        Activity asking = (Activity) Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask)
                .setup().get();
        // Request code 1 and a denial are fed straight into the permission result, as after the
        // user refuses.
        asking.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVersionThatIsNotNewerOpensNothing() {
        // An equal version ranks LAST_VERSION, so no screen opens.
        assertNull(check("1.0.0.1"));
    }
}
