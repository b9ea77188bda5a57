/*
 * Declares the dispatch scan contracts: a view for the conventional screen, one for continuous
 * mode, a model for server calls and the local table, and the presenter between them. Model
 * storage methods return success flags, while presenter methods mostly return nothing and report
 * through view callbacks; only getAllSendScanning and findSendScanningBillCode pass a value
 * straight back.
 */
package com.valdetec.xb_android.module.sendScanning;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.BaseSendScanningInfo;
import com.valdetec.xb_android.entity.SendScanningInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.ScanType;

import java.util.List;

public class SendScanningContract {

    /**
     * 派件扫描
     */
    interface SendScanningView {
        void resultMsg(String msg, int code);


        void onInsertSendScanning();

        void onInsertSendScanningList();

        void onDeleteSendScanning(SendScanningInfo data);

        void resultSendjian(BaseSendScanningInfo baseSendScanningInfo);

        void resultScanupdate(BaseResultsInfo baseResultsInfo);
        

    }

    //连续扫描
    interface SendContinuousView  {
        /**
         * The continuous view has no search or list-insert callbacks; only uploads, single inserts
         * and deletes report to it.
         */
        void resultMsg(String msg, int code);

        void onInsertSendScanning();

        void onDeleteSendScanning(SendScanningInfo data);

        void resultScanupdate(BaseResultsInfo baseResultsInfo);

    }


    interface SendScanningModel {
        /**
         * The callback receives either the server's response object or a message with a code.
         */
        void sendjian(String token, String BillCode, String DesName, int NetNo, String login_uid, BaseHttpCallBack callBack);

        void scanupdate(String token, String Json, int NetNo, String login_uid, BaseHttpCallBack callBack);

        List<SendScanningInfo> getAllSendScanning(String userNo);


        /**
         * Both insert overloads return whether the local table accepted the rows.
         */
        boolean insertSendScanning(List<SendScanningInfo> data);

        boolean findSendScanningBillCode(String BillCode);

        boolean deleteSendScanningBillCode(SendScanningInfo data);

        void deleteAllSendScanning(String userNo);

        boolean insertSendScanning(SendScanningInfo data);
    }


    /**
     * Presenter 只是一个桥梁
     */
    interface SendScanningPresenter {
        void sendjian(String token, String BillCode, String DesName, int NetNo, String login_uid);

        void scanupdate(String token, String Json, int NetNo, String login_uid,ScanType scanType);

        List<SendScanningInfo> getAllSendScanning(String userNo);



        void insertSendScanning(List<SendScanningInfo> data);

        boolean findSendScanningBillCode(String BillCode);

        void deleteAllSendScanning(String userNo);

        void insertSendScanning(SendScanningInfo data,ScanType scanType);

        void deleteSendScanningBillCode(SendScanningInfo data,ScanType scanType);
    }
}
