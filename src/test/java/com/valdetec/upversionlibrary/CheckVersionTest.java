/*
 * Tests CheckVersionActivity and its DownloadService against an app whose version name is set to
 * 1.2.3 before each test. check launches the screen through strat with a candidate version, the
 * APK address on the test server and a message, then builds the activity that was started. The
 * tests expect a newer patch to be optional, a newer minor version to be forced, an equal or older
 * version to close at once, and a download that is not this app to be deleted.
 */
package com.valdetec.upversionlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class CheckVersionTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** A caller app whose version has three parts, as this library expects. */
    @Before
    public void threePartVersion() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionName = "1.2.3";
        // Reinstalling the edited package info makes getPackageInfo report the three-part name
        // that the screen compares against.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private CheckVersionActivity check(String version) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CheckVersionActivity.strat(caller, version, server.base() + "files/xb.apk", "修复问题");
        // Every call is expected to start the screen, even for versions it then closes at once.
        return Robolectric.buildActivity(CheckVersionActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewerPatchIsOfferedAndDownloadedAfterStoragePermission() {
        CheckVersionActivity check = check("1.2.4");
        assertFalse(check.isFinishing());
        assertEquals(View.VISIBLE, check.findViewById(R.id.checkversion_left).getVisibility());
        assertEquals("修复问题", text(check, R.id.checkversion_content));
        click(check, R.id.checkversion_right);
        // 666 is the request code that the screen's storage permission request is expected to use;
        // the grant below is fed back under the same code.
        assertEquals(666, shadowOf(check).getLastRequestedPermission().requestCode);
        check.onRequestPermissionsResult(666, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // The address travels in the extra named filePaht, and the service must read exactly that
        // key.
        assertEquals(server.base() + "files/xb.apk", service.getStringExtra("filePaht"));
        // The toast is expected to name the new version, 1.2.4.
        assertEquals("星宝 1.2.4 开始下载", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
    }

    @Test
    public void aNewerMinorIsForcedAndARefusedPermissionDownloadsNothing() {
        CheckVersionActivity check = check("1.3.0");
        // 1.3.0 against 1.2.3 has a newer middle part, which is expected to force the update, so
        // no cancel button is shown.
        assertEquals(View.GONE, check.findViewById(R.id.checkversion_left).getVisibility());
        // On the forced screen, onKeyDown is expected to return false for back, and the screen
        // stays open.
        assertFalse(check.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(check, R.id.checkversion_right);
        check.onRequestPermissionsResult(666, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Denying both permissions is expected to show a toast, start no service and leave the
        // screen open.
        assertEquals("您拒绝了写入权限申请，无法更新应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(check.isFinishing());
    }

    @Test
    public void theSameVersionClosesAtOnce() {
        assertTrue(check("1.2.3").isFinishing());
        // and so does an older one
        assertTrue(check("1.1.9").isFinishing());
        assertTrue(check("1.2.2").isFinishing());
    }

    @Test
    public void aDownloadThatIsNotThisAppIsDeletedNotInstalled() throws Exception {
        Intent start = new Intent(app, DownloadService.class).putExtra("filePaht", server.base() + "files/xb.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        // The test itself writes the server's xb.apk bytes into the public Downloads folder, where
        // the service is expected to find the file once the download completes.
        File apk = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "xb.apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write(server.file("xb.apk"));
        out.close();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        waitFor(() -> true);
        // The file is expected to be deleted and no install screen started, because its package is
        // not this app's.
        assertFalse(apk.exists());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shadowOf(service).isStoppedBySelf());

        // restarted by the system without its intent, it has nothing to do
        DownloadService restarted = Robolectric.buildService(DownloadService.class).create().get();
        // A null intent, as after a system restart, must still make the service stop itself.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }
}
