/*
 * Holds a version-check result: success flag, message, version string, an array of version info
 * strings, and a download size and path. Every string field starts empty and the array starts with
 * length zero. Getters therefore return non-null values unless a setter is handed null.
 */
package com.valdetec.xb_android.entity;

/**
 * 功能:版本信息
 */
public class VersionInfo {


    private boolean success;
    private String msg="";
    private String Version="";
    private String[] VersionInfo=new String[]{};
    private String DownLoadSize="";
    private String DownLoadPath="";

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String[] getVersionInfo() {
        return VersionInfo;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through
     * getVersionInfo.
     */
    public void setVersionInfo(String[] versionInfo) {
        VersionInfo = versionInfo;
    }

    public String getDownloadSize() {
        return DownLoadSize;
    }

    public void setDownloadSize(String downloadSize) {
        DownLoadSize = downloadSize;
    }

    public String getDownloadPath() {
        return DownLoadPath;
    }

    public void setDownloadPath(String downloadPath) {
        DownLoadPath = downloadPath;
    }
}
