/*
 * Downloads a URL into a file and reports progress. downloadAPK reads the body on the io scheduler
 * in 8 KB chunks and calls the listener after each chunk. It then emits the finished file on the
 * main thread, where the listener gets a last call marked done. getOutFile gives a target in the
 * app's external download folder. Unsubscribing stops the copy, and then nothing is emitted.
 */
package com.valdetec.xb_android.view.versiondialog;

import android.content.Context;

import com.valdetec.xb_android.network.XbRetrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 下载安装包：把地址的内容写进文件，进度报给监听
 */
public class DownloadManage {

    private final DownloadProgressListener listener;

    public DownloadManage(DownloadProgressListener listener) {
        this.listener = listener;
    }

    public File getOutFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir("download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    public Subscription downloadAPK(final String url, final File outFile, Subscriber subscriber) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> s) {
                // The client is built from the shared client's settings, with the read timeout set
                // to 60 s.
                OkHttpClient client = XbRetrofit.getClient().newBuilder().readTimeout(60, TimeUnit.SECONDS).build();
                try {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful()) {
                        // Answers outside 2xx reach the subscriber as onError.
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // This is -1 when the server sends no length, and it is passed to the listener
                    // as it is.
                    long length = body.contentLength();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(outFile);
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    int n;
                    // The unsubscribe check runs after each read, so after a cancel at most one
                    // chunk is read but not written.
                    while ((n = in.read(buffer)) != -1 && !s.isUnsubscribed()) {
                        out.write(buffer, 0, n);
                        read += n;
                        // Runs on the io thread, not the main thread.
                        listener.update(read, length, false);
                    }
                    out.close();
                    in.close();
                    // After a cancel, no onNext or onCompleted follows.
                    if (s.isUnsubscribed()) {
                        return;
                    }
                    s.onNext(outFile);
                    s.onCompleted();
                } catch (Exception e) {
                    // Any failure, including a write error, ends in onError, delivered on the main
                    // thread.
                    s.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // Placed after observeOn, so this final call with done set to true runs on
                        // the main thread, with both numbers set to the written file size.
                        listener.update(file.length(), file.length(), true);
                    }
                })
                .subscribe(subscriber);
    }
}
