package com.valdetec.xb_android.entity;

/**
 * 揽收运费保存结果
 */
public class TakeUpdataInfo {
    private boolean success;
    private String msg;
    private TakeInfo.TakeItem model;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public TakeInfo.TakeItem getModel() {
        return model;
    }
}
