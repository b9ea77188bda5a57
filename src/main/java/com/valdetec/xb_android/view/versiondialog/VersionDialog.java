/*
 * Shows an app-update dialog with version name, size and notes, and on request downloads the APK
 * through DownloadManage and launches the package installer. Type tracks the state: show, then
 * downloading, then downloaded, falling back to show on error or dismissal. The dialog passes
 * itself to DownloadManage as the DownloadProgressListener, so progress and completion come back
 * through update. Builder gathers the values; building shows the dialog at once and then fills in
 * the texts. A mandatory update makes the dialog non-cancelable and hides the skip button.
 */
package com.valdetec.xb_android.view.versiondialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.io.File;

import rx.Subscriber;
import rx.Subscription;

public class VersionDialog implements DialogInterface.OnDismissListener, View.OnClickListener, DownloadProgressListener {

    private Context context;
    private View root;

    private TextView versionName;
    private TextView versionSize;
    private TextView versionInfo;
    private TextView updata;
    private TextView sipk;
    private ProgressBar progress;
    private String downloadPath;

    private Subscription subscription;
    private AlertDialog dialog;
    private boolean mustUpdata = false;

    private Type type = Type.show;
    private File outFile;

    protected enum Type {
        show,
        downloading,
        downloaded
    }

    /**
     * The dialog is shown before Builder applies the texts and the mandatory flag, so they appear
     * on a dialog that is already visible.
     */
    private VersionDialog(Context context) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(R.layout.layout_versiondialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本更新");
        builder.setView(root);
        builder.create();
        dialog = builder.create();
        initView();
        dialog.show();
    }

    private void initView() {
        versionName = (TextView) root.findViewById(R.id.versionname);
        versionSize = (TextView) root.findViewById(R.id.size);
        versionInfo = (TextView) root.findViewById(R.id.context);
        updata = (TextView) root.findViewById(R.id.updata);
        sipk = (TextView) root.findViewById(R.id.sipk);
        progress = (ProgressBar) root.findViewById(R.id.progress);
        // Dismissal is the hook that cancels a running download.
        dialog.setOnDismissListener(this);
        updata.setOnClickListener(this);
        sipk.setOnClickListener(this);
    }

    private void dismissEnable(boolean enable) {
        dialog.setCancelable(enable);
    }

    private void setVersionName(String name) {
        versionName.setText(name);
    }

    private void setVersionSize(String size) {
        versionSize.setText(size);
    }

    private void setVersionInfo(String info) {
        versionInfo.setText(info);
    }

    /**
     * A mandatory update blocks back-button dismissal and hides the skip button.
     */
    private void setMustUpdata(boolean must) {
        mustUpdata = must;
        if (must) {
            dismissEnable(false);
            sipk.setVisibility(View.GONE);
        } else {
            dismissEnable(true);
            sipk.setVisibility(View.VISIBLE);
        }
    }

    private void setDownloadPath(String path) {
        downloadPath = path;
    }

    private void download() {
        type = Type.downloading;

        // Kept in subscription so onDismiss can unsubscribe; the APK is always written to the file
        // named xb.apk that getOutFile returns.
        DownloadManage downloadManage = new DownloadManage(this);
        outFile = downloadManage.getOutFile(context, "xb.apk");
        subscription = downloadManage.downloadAPK(downloadPath, outFile, new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // the download may be tried again, or skipped when that is allowed
                type = Type.show;
                // Restores the button so the next click starts a new download from the show state.
                progress.setVisibility(View.GONE);
                updata.setText("更新");
                updata.setEnabled(true);
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only an active download is cancelled; the downloaded state survives dismissal.
        if (type == Type.downloading) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            type = Type.show;
        }
        // This parameter shadows the field, so cancel acts on the dialog that was dismissed; the
        // field is cleared afterwards.
        dialog.cancel();
        this.dialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.updata: {
                // A null or empty download path turns the button into a permanent, disabled
                // "cannot update" label.
                if (downloadPath == null || downloadPath.isEmpty()) {
                    updata.setText("无法更新");
                    updata.setEnabled(false);
                    break;
                }
                // Clicks in the downloading state do nothing (the button is also disabled then);
                // in the downloaded state they relaunch the installer.
                if (type == Type.show) {
                    progress.setVisibility(View.VISIBLE);
                    updata.setText("更新中");
                    updata.setEnabled(false);
                    download();
                } else if (type == Type.downloaded) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(outFile), "application/vnd.android.package-archive");
                    context.startActivity(install);
                }
            }
            break;
            case R.id.sipk:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void update(long bytesRead, long contentLength, boolean done) {
        ALog.e("     update    " + bytesRead + "    " + contentLength + "     " + done);
        if (done) {
            type = Type.downloaded;
            if (mustUpdata) {
                updata.post(new Runnable() {
                    @Override
                    public void run() {
                        updata.setText("安装");
                        updata.setEnabled(true);
                    }
                });
            } else {
                dialog.dismiss();
            }

            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(outFile), "application/vnd.android.package-archive");
            context.startActivity(install);
        } else {
            // Computed in long before the cast, e.g. 512 of 2048 bytes gives 100 * 512 / 2048 =
            // 25; a contentLength of 0 would throw ArithmeticException.
            int pro = (int) (100 * bytesRead / contentLength);
            progress.setProgress(pro);
        }
    }

    @Override
    public boolean dwonload() {
        return type == Type.downloading;
    }

    /**
     * Unset fields stay null or false; a null downloadPath leads to the "cannot update" label when
     * the button is clicked.
     */
    public static class Builder {
        Context context;
        String versionNmae;
        String versionSize;
        String versionInfo;
        String downloadPath;
        boolean mustUpdata;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder versionName(String versionName) {
            this.versionNmae = versionName;
            return this;
        }

        public Builder versionSize(String versionSize) {
            this.versionSize = versionSize;
            return this;
        }

        public Builder versionInfo(String versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Builder mustUpdata(boolean must) {
            this.mustUpdata = must;
            return this;
        }

        public Builder downloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        /**
         * Creating the VersionDialog already shows it; the mandatory flag is applied first so the
         * skip button and cancelability are set together.
         */
        public VersionDialog builder() {
            VersionDialog dialog = new VersionDialog(context);
            dialog.setMustUpdata(mustUpdata);
            dialog.setVersionName(versionNmae);
            dialog.setVersionSize(versionSize);
            dialog.setVersionInfo(versionInfo);
            dialog.setDownloadPath(downloadPath);

            return dialog;
        }
    }
}
