/*
 * Result of an image upload to the security platform: the BaseResponse fields plus the image UUID
 * the platform returned.
 */
package com.valdetec.xb_android.module.take.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 安全平台图片上传结果
 */
public class SecurityResponse extends BaseResponse {
    private String imageUUID;

    public String getImageUUID() {
        return imageUUID;
    }
}
