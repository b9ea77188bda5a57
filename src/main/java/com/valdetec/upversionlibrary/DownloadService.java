/*
 * Fetches the APK at a given URL through the system DownloadManager into the public Downloads
 * folder as xb.apk, and installs it once the download completes. onStartCommand registers a
 * completion receiver and calls startDownload, which stores the download id in enqueue. The
 * receiver compares that id, checks that the file has this app's package name and signatures, and
 * then either opens the installer or deletes the file; it stops the service in both cases.
 * onDestroy unregisters the receiver.
 */
package com.valdetec.upversionlibrary;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

public class DownloadService extends Service {
    /**
     * Id returned by DownloadManager.enqueue; the receiver uses it to pick out this download's
     * completion broadcast.
     */
    private long enqueue;
    private DownloadManager dm;
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system brings no intent and so no URL: the service then stops itself.
        String filePaht=intent==null?null:intent.getStringExtra("filePaht");
        // A second start replaces the first one's receiver, which is let go first.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
        receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts for other downloads are ignored; a broadcast with no id
                // reads as -1.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != enqueue) {
                    return;
                }
                // Uses the same folder and file name that startDownload set as the download
                // destination.
                File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xb.apk");
                if (!isSignedLikeThisApp(apk)) {
                    Log.e("version", apk.getAbsolutePath() + "签名不一致，删除");
                    apk.delete();
                    stopSelf();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                // This flag is needed because the installer is started from a service, not from an
                // activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                startActivity(install);
                stopSelf();
            }
        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload(filePaht);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable archive, missing signatures or a different package name each reject the
        // file.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same signatures in the same order.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startDownload(String filePath) {
        if (filePath==null||filePath.equals("")) {
            stopSelf();
            return;
        }
        File path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the Downloads folder if it is absent, so the destination exists.
        path.mkdirs();
        File file=new File(path,"xb.apk");
        if (file.exists())
        {
            Log.e("version",file.getAbsolutePath()+"存在，删除");
            // An old xb.apk is removed first, so the fixed path the receiver reads refers to this
            // download.
            file.delete();
        }
        dm= (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Uri resource = Uri.parse(filePath);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xb.apk");
        enqueue = dm.enqueue(request);
    }
}
