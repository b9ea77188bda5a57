/*
 * Sits between the screens and SendScanningModel and turns model results into view callbacks. Each
 * constructor stores one view, conventional or continuous. The ScanType argument on upload, single
 * insert and delete picks which of the two gets the outcome, so a call must name the type of the
 * view the instance was built with. Search and list insert report only to the conventional view.
 * Network outcomes arrive later on the main thread, while local inserts and deletes call the view
 * before returning.
 */
package com.valdetec.xb_android.module.sendScanning;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.BaseSendScanningInfo;
import com.valdetec.xb_android.entity.SendScanningInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.ScanType;

import java.util.List;

public class SendScanningPresenter implements SendScanningContract.SendScanningPresenter {

    private SendScanningContract.SendScanningView sendScanningView;
    private SendScanningContract.SendContinuousView sendContinuousView;
    private SendScanningContract.SendScanningModel sendScanningModel;

    /**
     * Leaves sendContinuousView unset; an instance built this way reports only for CONVENTIONAL
     * calls.
     */
    public SendScanningPresenter(SendScanningContract.SendScanningView sendScanningView) {
        this.sendScanningView = sendScanningView;
        sendScanningModel = new SendScanningModel();
    }

    /**
     * Counterpart of the other constructor; an instance built here reports only for CONTINUOUS
     * calls.
     */
    public SendScanningPresenter(SendScanningContract.SendContinuousView sendContinuousView) {
        this.sendContinuousView = sendContinuousView;
        sendScanningModel = new SendScanningModel();
    }


    @Override
    public void sendjian(String token, String BillCode, String DesName, int NetNo, String login_uid) {
        sendScanningModel.sendjian(token, BillCode, DesName, NetNo, login_uid, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object result) {
                // The response is cast to BaseSendScanningInfo, so the server object for this
                // request must be of that type.
                sendScanningView.resultSendjian((BaseSendScanningInfo) result);
            }

            @Override
            public void onFaild(String msg, int code) {
                sendScanningView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void scanupdate(String token, String Json, int NetNo, String login_uid,ScanType scanType) {
        // The two checks are independent; a ScanType that matches neither sends nothing.
        if (scanType== ScanType.CONVENTIONAL){
            sendScanningModel.scanupdate(token, Json, NetNo, login_uid, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object result) {
                    sendScanningView.resultScanupdate((BaseResultsInfo) result);
                }

                @Override
                public void onFaild(String msg, int code) {
                    sendScanningView.resultMsg(msg, code);
                }
            });
        }

        if (scanType==ScanType.CONTINUOUS){
            sendScanningModel.scanupdate(token, Json, NetNo, login_uid, new BaseHttpCallBack() {
                @Override
                public void onSuccessful(Object result) {
                    sendContinuousView.resultScanupdate((BaseResultsInfo) result);
                }

                @Override
                public void onFaild(String msg, int code) {
                    sendContinuousView.resultMsg(msg, code);
                }
            });
        }

    }

    @Override
    public List<SendScanningInfo> getAllSendScanning(String userNo) {
        return sendScanningModel.getAllSendScanning(userNo);
    }

    @Override
    public void insertSendScanning(SendScanningInfo data, ScanType scanType) {
        // A failed single insert produces no callback to either view.
        if (sendScanningModel.insertSendScanning(data)) {
            if (scanType==ScanType.CONVENTIONAL){
                sendScanningView.onInsertSendScanning();
            }
            if (scanType==ScanType.CONTINUOUS){
                sendContinuousView.onInsertSendScanning();
            }

        }
    }

    @Override
    public void insertSendScanning(List<SendScanningInfo> sendScanningInfoList) {
        if (sendScanningModel.insertSendScanning(sendScanningInfoList)) {
            sendScanningView.onInsertSendScanningList();
        } else {
            // Code 0 marks a local failure; the activity's resultMsg treats only 401 specially.
            sendScanningView.resultMsg("添加失败",0);
        }
    }

    @Override
    public boolean findSendScanningBillCode(String BillCode) {
        return sendScanningModel.findSendScanningBillCode(BillCode);
    }

    @Override
    public void deleteSendScanningBillCode(SendScanningInfo data,ScanType scanType) {
        if (scanType== ScanType.CONVENTIONAL){
            // A failure reports the bill number in its message; on success the same object goes
            // back so the screen can remove that row.
            if (sendScanningModel.deleteSendScanningBillCode(data)) {
                sendScanningView.onDeleteSendScanning(data);
            } else {
                sendScanningView.resultMsg("无法删除订单："+data.getBillcode(), 0);
            }
        }

        if (scanType==ScanType.CONTINUOUS){
            if (sendScanningModel.deleteSendScanningBillCode(data)) {
                sendContinuousView.onDeleteSendScanning(data);
            } else {
                sendContinuousView.resultMsg("无法删除订单："+data.getBillcode(), 0);
            }
        }
    }

    @Override
    public void deleteAllSendScanning(String userNo) {
        // Clears the table only; emptying the screen's list is left to the caller, as
        // resultScanupdate does.
        sendScanningModel.deleteAllSendScanning(userNo);
    }

}
