/*
 * Upload result with setters for status and msg but none for path, so path can only be filled from
 * outside.
 */
package com.valdetec.xb_android.entity;

/**
 * 图片上传结果（status 为 1 表示成功）
 */
public class UpdataImageResponseInfo {
    private int status;
    private String msg;
    private String path;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPath() {
        return path;
    }

    /**
     * Only status 1 gives true; 0, 2 or any negative value gives false.
     */
    public boolean isSuccess() {
        return status == 1;
    }
}
