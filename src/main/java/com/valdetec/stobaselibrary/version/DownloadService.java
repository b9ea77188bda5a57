/*
 * Downloads an APK through the system DownloadManager and opens the installer when a download
 * finishes. Each start reads the URL from the filePaht extra and registers a receiver for
 * download-complete broadcasts. It then deletes any earlier xb.apk in the public Downloads folder
 * and queues the new one under that name. The receiver launches the package installer on that file
 * and stops the service, and onDestroy unregisters it.
 */
package com.valdetec.stobaselibrary.version;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;

/**
 * 下载服务
 */

public class DownloadService extends Service {

    private BroadcastReceiver receiver;
    private long enqueue;
    private DownloadManager dm;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system brings no intent and so no URL: the service then stops itself.
        final String filePaht = intent == null ? null : intent.getStringExtra("filePaht");
        // A second start replaces the first one's receiver, which is let go first.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {


                Intent install = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Builds the same Downloads/xb.apk path that startDownload targets.
                Uri fromFile = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "xb.apk"));
                install.setDataAndType(fromFile, "application/vnd.android.package-archive");
                startActivity(install);
                DownloadService.this.stopSelf();

            }


        };
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload(filePaht);

        // START_STICKY lets the system recreate the service after it is killed and redeliver a
        // null intent, which the check above turns into stopSelf.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 开始下载
     */
    private void startDownload(String filePath) {
        // Null or empty URL: stop right away without queuing anything; the receiver stays
        // registered until onDestroy.
        if (filePath == null || filePath.equals("")) {
            this.stopSelf();
            return;
        }

        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        path.mkdirs();

        File apk = new File(path, "xb.apk");
        if (apk.exists()) {
            Log.e("version", apk.getAbsolutePath() + "存在，删除");
            // Removed first so the new download can take the exact xb.apk name that the receiver
            // opens.
            apk.delete();
        }
        dm = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filePath));
        request.setMimeType("application/vnd.android.package-archive");
        //设置下载文件存放的路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xb.apk");
        //将下载请求加入下载队列，返回一个下载id
        enqueue = dm.enqueue(request);
    }
}
