package com.valdetec.xb_android.entity;

import java.util.ArrayList;

/**
 * 首页轮播图
 */
public class BannerInfo {
    private boolean success;
    private String msg;
    private ArrayList<String> list;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
