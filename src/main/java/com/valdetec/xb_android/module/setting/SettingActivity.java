/*
 * Settings screen. On creation it sets the layout and title and shows the app version. It makes
 * the password-change row visible when the stored IsLocal flag is true, and a tap on that row
 * opens SettingChangePwdActivity.
 */
package com.valdetec.xb_android.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.stobaselibrary.utils.AppUtils;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;

/**
 * 设置
 */

public class SettingActivity extends AppBaseActivity implements SettingContract.SettingView {
    private String TAG= getClass().getName();
    @Bind(R.id.tv_pwd_setting)
    TextView tv_pwd_setting; //设置修改密码
    @Bind(R.id.version)
    TextView version; //版本号
    private boolean isLocal = false; //是否是本地登录



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        setTitle("设置");

        // The label is 版本号: followed by this package's version name; for example, version name 1.2
        // gives 版本号:1.2.
        version.setText("版本号:"+AppUtils.getAppVersionName(this,getPackageName()));

        isLocal = getSpfBoolean("IsLocal");
        // There is no else branch, so when IsLocal is false the row keeps the visibility that the
        // layout gives it.
        if(isLocal){
            tv_pwd_setting.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_pwd_setting})
    public void onClick(View view){
        // Only the password row is handled; any other id falls through the switch and does
        // nothing.
        switch (view.getId()){
            case R.id.tv_pwd_setting: //修改密码
                startActivity(new Intent(baseContext, SettingChangePwdActivity.class));
                break;
        }
    }


}
