/*
 * Callback through which a downloader reports byte progress and asks whether downloading is still
 * active.
 */
package com.valdetec.xb_android.view.versiondialog;

public interface DownloadProgressListener {

    void update(long bytesRead, long contentLength, boolean done);

    boolean dwonload();
}
