/*
 * Declares the interfaces linking this module's model, presenter and two screens. The presenter
 * calls the model with a BaseHttpCallBack, then routes the outcome to resultScansum or
 * resultScanjian, or to resultMsg with a message and code.
 */
package com.valdetec.xb_android.module.operationCollect;

import com.valdetec.xb_android.entity.OperationCollectInfo;
import com.valdetec.xb_android.entity.ScanRecordInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class OperationCollectContract {

    interface OperationCollectModel {
        /**
         * Takes the same arguments as the presenter method, plus the callback that receives the
         * raw response or the error.
         */
        void scansum(String token, String operTime, int NetNo, String login_uid, BaseHttpCallBack callBack);
        void scanjian(String token, int page, int scan_type, String keyWord, int NetNo, String uid, BaseHttpCallBack callBack);
    }

    interface OperationCollectPresenter {
        void scansum(String token, String operTime, int NetNo, String login_uid);
        void scanjian(String token, int page, int scan_type, String keyWord, int NetNo, String uid);
    }

    /**
     * V层 OperationCollectActivity
     */
    interface OperationCollectView {
        void resultMsg(String msg, int code);
        void resultScansum(OperationCollectInfo operationCollectInfo);
    }

    /**
     * V层 ScanRecordFindActivity
     */
    interface ScanRecordFindView {
        void resultMsg(String msg, int code);
        void resultScanjian(ScanRecordInfo scanRecordInfo);
    }
}
