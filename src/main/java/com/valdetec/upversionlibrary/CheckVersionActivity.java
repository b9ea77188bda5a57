/*
 * Shows an update prompt for a version and APK URL passed in the intent, and closes itself unless
 * the server version is newer than the installed one. strat fills the intent extras, onCreate
 * reads them and closes on an empty version or URL, and init wires the two buttons before
 * checkVersion picks one of three outcomes: closing, an optional prompt or a forced one. The right
 * button starts DownloadService, after a runtime storage permission request where one is needed.
 * The forceUpdate flag set by checkVersion keeps the screen open, blocks the back key and hides
 * the left button.
 */
package com.valdetec.upversionlibrary;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 版本更新
 */
public class CheckVersionActivity extends Activity implements View.OnClickListener {

    TextView contentView;
    TextView left;
    TextView right;
    String version = "";
    String apkPath = "";
    String contextStr = "";
    /**
     * Set only by checkVersion when the first or second version part is newer; onKeyDown and
     * download read it.
     */
    boolean forceUpdate = false;

    /**
     * The extra keys here must match the ones read in onCreate; versionInfo travels under the key
     * "context".
     */
    public static void strat(Activity context, String version, String apkPath, String versionInfo) {
        Intent intent = new Intent(context, CheckVersionActivity.class);
        intent.putExtra("version", version);
        intent.putExtra("apkPath", apkPath);
        intent.putExtra("context", versionInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_version);
        // Keeps a tap outside the window from closing the prompt, for optional and forced updates
        // alike.
        setFinishOnTouchOutside(false);
        Intent intent = getIntent();
        version = intent.getStringExtra("version");
        apkPath = intent.getStringExtra("apkPath");
        contextStr = intent.getStringExtra("context");
        // Both values are required: without a version there is nothing to compare, and without a
        // URL there is nothing to download.
        if (version == null || version.equals("") || apkPath == null || apkPath.equals("")) {
            finish();
            return;
        }
        init();
    }

    private void init() {
        contentView = findViewById(R.id.checkversion_content);
        left = findViewById(R.id.checkversion_left);
        right = findViewById(R.id.checkversion_right);
        left.setOnClickListener(this);
        right.setOnClickListener(this);
        if (contextStr != null && !contextStr.equals(""))
            contentView.setText(contextStr);
        // Runs after the buttons are looked up, because the forced case hides the left one.
        checkVersion(version);

    }

    /**
     * 检查版本号
     */
    private void checkVersion(String version) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            String versionName = pi.versionName;
            if (versionName.equals("")) {
                finish();
                return;
            }
            // Version names must have exactly three dot-separated parts, such as "1.2.3", or the
            // screen closes.
            String[] appVersion = versionName.split("\\.");
            String[] serviceVersion = version.split("\\.");
            if (appVersion.length != 3 || serviceVersion.length != 3) {
                finish();
                return;
            }
            // A server version that is not newer closes the screen. With equal first two parts, a
            // newer third part leaves an optional prompt; a newer first or second part forces the
            // update. For example, app 1.2.3 against server 1.2.4 is optional, against 1.3.0 it is
            // forced, and against 1.1.9 the screen closes.
            int first = appVersion[0].equals(serviceVersion[0]) ? 1 : 0;
            if (appVersion[0].equals(serviceVersion[0]) && appVersion[1].equals(serviceVersion[1])) {
                if (!above(serviceVersion[2], appVersion[2]))
                    finish();

            } else if (!above(serviceVersion[first], appVersion[first])) {
                finish();
            } else {
                //强制更新
                left.setVisibility(View.GONE);
                setFinishOnTouchOutside(false);
                forceUpdate = true;
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the prompt stays open in its default optional
            // form.
            e.printStackTrace();
        }
    }

    /**
     * Whether version part a is above part b, both read as whole numbers.
     */
    private static boolean above(String a, String b) {
        // A longer digit string counts as larger, and strings of equal length compare character by
        // character, so "10" is above "9" and "9" is above "8". Equal parts give false.
        return a.length() != b.length() ? a.length() > b.length() : a.compareTo(b) > 0;
    }

    /**
     * 强制更新时禁用back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning without calling super keeps the default back handling from closing a forced
        // prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && forceUpdate) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int viewid = view.getId();
        if (viewid == R.id.checkversion_left) {
            finish();
        } else if (viewid == R.id.checkversion_right) {
            //判断版本号是否大于23,需要判断权限,最终会有一个权限申请的回调
            boolean runtimePermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            boolean lacksPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            Log.e("version", "VERSION=" + Build.VERSION.SDK_INT + "   permission=" + lacksPermission);
            if (runtimePermissions && lacksPermission) {
                // Request code 666 is matched in onRequestPermissionsResult, which calls download
                // once the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        666);
            } else {
                download();
            }
        }
    }

    public void download() {
        Intent serviceIntent = new Intent(this, DownloadService.class);
        // The key "filePaht" must match the one DownloadService reads.
        serviceIntent.putExtra("filePaht", apkPath);
        startService(serviceIntent);
        Toast.makeText(this, "星宝 " + version + " 开始下载", Toast.LENGTH_LONG).show();
        // A forced update keeps the screen up and disables the button, so the download cannot be
        // started a second time.
        if (!forceUpdate)
            finish();
        else {
            right.setText("更新中，请稍等");
            right.setEnabled(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 666) {
            // Only the first result, for the first permission in the request, decides whether
            // download runs.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                download();
            } else {
                Toast.makeText(this, "您拒绝了写入权限申请，无法更新应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
