package com.valdetec.xb_android;

import android.app.Application;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.util.Base64;

import cn.jpush.android.api.JPushInterface;

import com.valdetec.xb_android.db.XbMigration;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.security.SecureRandom;

/**
 * 全局应用初始化
 */

public class XbApplication extends Application{
    //数据库名称
    private  String realName="xb_database.realm";
    //数据库加密key, 每次安装随机生成一次
    private byte[] key=new byte[64];
    //数据库版本号
    private int versionCode = 3;


    @Override
    public void onCreate() {
        super.onCreate();
        // MultiDex is installed first so classes from secondary dex files load for the calls
        // below.
        MultiDex.install(this);
        // Realm.init must come before the configuration is built.
        Realm.init(getApplicationContext());
        // Raise versionCode together with a matching step in XbMigration whenever the schema
        // changes.
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name(realName)
                .schemaVersion(versionCode)
                .encryptionKey(databaseKey())
                .migration(new XbMigration())
                .build();
        Realm.setDefaultConfiguration(configuration);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Read only after JPushInterface.init.
        ALog.e(JPushInterface.getRegistrationID(this));
        this.getExternalFilesDir("image");//创建image文件夹
    }

    /**
     * The key is drawn at random on the first start and kept in the app's private preferences. A
     * database written before under the all-zero key keeps that key, so that it still opens.
     */
    private byte[] databaseKey() {
        SharedPreferences preferences = getSharedPreferences("xb_database", MODE_PRIVATE);
        String saved = preferences.getString("key", null);
        if (saved == null) {
            if (!new File(getFilesDir(), realName).exists()) {
                new SecureRandom().nextBytes(key);
            }
            saved = Base64.encodeToString(key, Base64.NO_WRAP);
            preferences.edit().putString("key", saved).apply();
        }
        return Base64.decode(saved, Base64.NO_WRAP);
    }

}
