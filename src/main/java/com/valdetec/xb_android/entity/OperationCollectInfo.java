/*
 * Operation summary response with one ModelBean of four int counters sjsm, pjsm, wtjsm and ypwq;
 * model is null until set, and each counter reads 0 when not filled.
 */
package com.valdetec.xb_android.entity;

import com.valdetec.xb_android.base.BaseResponse;

/**
 * 操作汇总
 */
public class OperationCollectInfo extends BaseResponse {
    private ModelBean model;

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
