/*
 * Presents an upgrade prompt launched through start, which packs the forced flag, the description
 * and the APK address into extras. onCreate reads them back. In forced mode the cancel button is
 * hidden, touches outside do not close the activity and the back key is swallowed. The update
 * button asks for WRITE_EXTERNAL_STORAGE through AndPermission with request code 22. onSucceed
 * then starts DownloadService, while onFailed offers the settings dialog only when the denial is
 * permanent.
 */
package com.valdetec.stobaselibrary.version;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.valdetec.stobaselibrary.R;
import com.valdetec.stobaselibrary.utils.Hint;

import java.util.List;

/**
 * 版本管理界面
 * 用于提示升级，引导升级
 */

public class VersionControlActivity extends AppCompatActivity implements View.OnClickListener, PermissionListener {

    private static final String EXTRA_KEY_TYPE = "type";
    private static final String EXTRA_KEY_INFO = "info";
    private static final String EXTRA_KEY_PATH = "path";
    private static final int PERMISSION = 22;
    TextView info;
    TextView cancel;
    TextView updata;
    /**
     * Set from the type extra; false by default, so a missing extra means an optional update.
     */
    boolean mustUpdata = false;
    String apkPath = "";

    public static void start(Context context, boolean mustUpdata, String info, String apkPath) {
        Intent intent = new Intent(context, VersionControlActivity.class);
        intent.putExtra(EXTRA_KEY_TYPE, mustUpdata);
        intent.putExtra(EXTRA_KEY_INFO, info);
        intent.putExtra(EXTRA_KEY_PATH, apkPath);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_control);

        Intent intent = getIntent();
        if (intent == null) {
            throw new RuntimeException("请通过VersionControlActivity.start启动");
        }

        info = (TextView) findViewById(R.id.version_control_info);
        cancel = (TextView) findViewById(R.id.version_control_cancel);
        updata = (TextView) findViewById(R.id.version_control_updata);
        cancel.setOnClickListener(this);
        updata.setOnClickListener(this);

        mustUpdata = intent.getBooleanExtra(EXTRA_KEY_TYPE, false);
        apkPath = intent.getStringExtra(EXTRA_KEY_PATH);
        info.setText(intent.getStringExtra(EXTRA_KEY_INFO));
        if (mustUpdata) {
            setFinishOnTouchOutside(false);
            cancel.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.version_control_cancel) {
            this.finish();
        }
        if (id == R.id.version_control_updata) {
            AndPermission.with(this)
                    .requestCode(PERMISSION)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(this)
                    .send();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes back, so a forced prompt stays until the update begins; other
        // keys and the optional case get the default handling.
        if (mustUpdata && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回调方法，成功后会将权限分组回调到这个方法，你需要在这里处理你的业务逻辑。
     *
     * @param requestCode     请求码。
     * @param grantedPermissions 通过的权限。
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        // Only request code 22 from onClick starts the download; other codes are ignored.
        switch (requestCode) {
            case PERMISSION: {
                startUpdata();
                break;
            }
        }
    }

    /**
     * 回调方法，失败后会将权限分组回调到这个方法，你需要在这里处理你的业务逻辑。
     *
     * @param requestCode      请求码。
     * @param deniedPermissions 拒绝的权限。
     */
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 用默认的提示语。
            AndPermission.defaultSettingDialog(this, requestCode).show();
        }
    }

    /**
     * 开始升级
     */
    private void startUpdata() {

        Intent service = new Intent(this, DownloadService.class);

        // The key is spelled filePaht to match what DownloadService.onStartCommand reads; renaming
        // one side alone leaves the service with a null URL, and it stops itself.
        service.putExtra("filePaht", apkPath);
        startService(service);
        // A forced update keeps the activity open with the button disabled, so it cannot be tapped
        // again or dismissed; an optional one finishes and lets the download run in the background
        // service.
        if (mustUpdata) {
            updata.setEnabled(false);
            updata.setText("下载中，请稍等");
            // Hint.init must have run before this, or show fails on its null views.
            Hint.show("下载中，请稍等");
        } else {
            Hint.show("更新包已在后台下载");
            this.finish();
        }

    }
}
