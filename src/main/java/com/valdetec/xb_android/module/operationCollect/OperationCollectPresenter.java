/*
 * Sits between the two screens and OperationCollectModel, forwarding each request to the model and
 * casting the untyped response to the entity the screen expects. Each constructor sets exactly one
 * view field and leaves the other null. An instance built for the summary screen can therefore
 * serve only scansum, and one built for the record list only scanjian.
 */
package com.valdetec.xb_android.module.operationCollect;

import com.valdetec.xb_android.entity.OperationCollectInfo;
import com.valdetec.xb_android.entity.ScanRecordInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class OperationCollectPresenter implements OperationCollectContract.OperationCollectPresenter {

    private OperationCollectContract.ScanRecordFindView scanRecordFindView;
    private OperationCollectContract.OperationCollectView operationCollectView;
    private OperationCollectContract.OperationCollectModel operationCollectModel;

    public OperationCollectPresenter(OperationCollectContract.OperationCollectView operationCollectView) {
        this.operationCollectView = operationCollectView;
        operationCollectModel = new OperationCollectModel();
    }

    public OperationCollectPresenter(OperationCollectContract.ScanRecordFindView scanRecordFindView) {
        this.scanRecordFindView = scanRecordFindView;
        operationCollectModel = new OperationCollectModel();
    }

    @Override
    public void scansum(String token, String operTime, int NetNo, String login_uid) {
        operationCollectModel.scansum(token, operTime, NetNo, login_uid, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // The cast assumes the API returns an OperationCollectInfo for this call; any
                // other type fails here with a ClassCastException.
                operationCollectView.resultScansum((OperationCollectInfo) object);
            }

            @Override
            public void onFaild(String msg, int code) {
                operationCollectView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void scanjian(String token, int page, int scan_type, String keyWord,int NetNo, String uid) {
        operationCollectModel.scanjian(token, page, scan_type, keyWord, NetNo, uid, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // Same rule for scanjian: the response must be a ScanRecordInfo, or the cast
                // throws.
                scanRecordFindView.resultScanjian((ScanRecordInfo) object);
            }

            @Override
            public void onFaild(String msg, int code) {
                scanRecordFindView.resultMsg(msg, code);
            }
        });
    }

}
