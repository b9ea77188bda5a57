package com.valdetec.xb_android;

import android.app.Application;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.valdetec.xb_android.db.XbMigration;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * 全局应用初始化
 */

public class XbApplication extends Application{
    //数据库名称
    private  String realName="xb_database.realm";
    //数据库加密key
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
                .encryptionKey(key)
                .migration(new XbMigration())
                .build();
        Realm.setDefaultConfiguration(configuration);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Read only after JPushInterface.init.
        ALog.e(JPushInterface.getRegistrationID(this));
        this.getExternalFilesDir("image");//创建image文件夹
    }

}
