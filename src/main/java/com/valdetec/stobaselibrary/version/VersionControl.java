package com.valdetec.stobaselibrary.version;

import android.content.Context;

/**
 * 版本管理
 */
public abstract class VersionControl {
    public static final int LAST_VERSION = 0;//已是最新版本，不需要升级
    public static final int NEW_VERSION = 1;//有新版本，但无强制升级必要
    public static final int MUST_UPDATA = 2;//强制升级

    /**
     * 版本检测
     *
     * @param curVersion  当前版本号，用于同服务器配置的版本号比对
     * @param newVersion  服务器配置新版本号
     * @param versionInfo 升级介绍，用于在下载安装弹框中显示
     * @param apkPath     下载路径，用于用户下载
     */
    public void checkVersion(Context context, String curVersion, String newVersion, String versionInfo, String apkPath) {
        int updataType = getUpDataType(curVersion, newVersion);

        if (updataType == NEW_VERSION) {
            VersionControlActivity.start(context, false, versionInfo, apkPath);
        } else if (updataType == MUST_UPDATA) {
            VersionControlActivity.start(context, true, versionInfo, apkPath);
        }

    }

    /**
     * 版本检测
     *
     * @param curVersion 当前版本号，用于同服务器配置的版本号比对
     * @param newVersion 服务器配置新版本号
     * @return 版本情况
     */
    public int checkVersion(String curVersion, String newVersion) {
        return getUpDataType(curVersion, newVersion);
    }

    /**
     * 获取升级情况
     *
     * @param curVersion 当前版本
     * @param newVersion 线上版本
     * @return 0:已是最新版本 ,1:有新版本，但无强制升级的必要 ,2:强制升级
     */
    protected abstract int getUpDataType(String curVersion, String newVersion);

}
