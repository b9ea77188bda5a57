package com.valdetec.xb_android.entity;

/**
 * 操作汇总
 */
public class OperationCollectInfo {
    private boolean success;
    private String msg;
    private ModelBean model;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {
        private int sjsm;
        private int pjsm;
        private int wtjsm;
        private int ypwq;

        public int getSjsm() {
            return sjsm;
        }

        public int getPjsm() {
            return pjsm;
        }

        public int getWtjsm() {
            return wtjsm;
        }

        public int getYpwq() {
            return ypwq;
        }
    }
}
