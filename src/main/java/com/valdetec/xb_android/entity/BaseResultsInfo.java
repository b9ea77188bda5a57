/*
 * Generic result with two int counts and a path string; unset counts read 0 and an unset path
 * reads null.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 通用结果
 */
public class BaseResultsInfo extends BaseResponse {
    private int count;
    private int msgCount;
    private String path;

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
