/*
 * Response whose only payload is a list of strings; getList returns the stored list itself, not a
 * copy.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

import java.util.ArrayList;

/**
 * 首页轮播图
 */
public class BannerInfo extends BaseResponse {
    private ArrayList<String> list;

    public ArrayList<String> getList() {
        return list;
    }
}
