package com.valdetec.xb_android.entity;

/**
 * 通用结果
 */
public class BaseResultsInfo {
    private boolean success;
    private String msg;
    private int count;
    private int msgCount;
    private String path;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getPath() {
        return path;
    }
}
