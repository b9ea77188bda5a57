package com.valdetec.xb_android.module.take.entity;

/**
 * 安全平台图片上传结果
 */
public class SecurityResponse {
    private boolean success;
    private String msg;
    private String imageUUID;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getImageUUID() {
        return imageUUID;
    }
}
