/*
 * Declares the contracts for the sign-off scanning screens as nested interfaces. Views receive
 * results, models do network and local-database work, and presenters sit between them. Presenter
 * methods add a ScanType that the model's lack, and the presenter's insert and delete report
 * through view callbacks instead of return values.
 */
package com.valdetec.xb_android.module.acceptScanning;

import com.valdetec.xb_android.entity.AcceptScanningInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.ScanType;

import java.io.File;
import java.util.List;

public class AcceptScanningContract {
    /**
     * Same callbacks as AcceptScanningView except for the image-upload result.
     */
    interface AcceptContinuousView {
        void resultMsg(String msg, int code);

        void resultSignupdate(BaseResultsInfo resultsInfo);

        void resultDicvalue(GoodsSignTypeInfo goodsSignTypeInfo);

        void onInsertAcceptScanning();

        void onDeleteAcceptScanning(AcceptScanningInfo obj);
    }

    interface AcceptScanningView {
        void resultMsg(String msg, int code);

        void resultSignupdate(BaseResultsInfo resultsInfo);

        void resultDicvalue(GoodsSignTypeInfo goodsSignTypeInfo);

        void onUpdataImage(UpdataImageResponseInfo body);

        void onInsertAcceptScanning();

        void onDeleteAcceptScanning(AcceptScanningInfo obj);
    }

    interface AcceptScanningModel {
        /**
         * Network methods return nothing and report through the given callback.
         */
        void updataImage(File file, BaseHttpCallBack back);

        void signupdate(String token, String data, int NetNo, String User_no, BaseHttpCallBack back);

        /**
         * 签收方式
         */
        void dicvalue(BaseHttpCallBack<Object> back);

        /**
         * Returns true when the code is already stored; the activity treats that as a duplicate.
         */
        boolean findAcceptScanningBillCode(String billCode);

        boolean insertAcceptScanning(AcceptScanningInfo data);

        List<AcceptScanningInfo> getAllAcceptScanning(String userNo);

        void deleteAllAcceptScanning(String userNo);

        boolean deleteAcceptScanningBillCode(AcceptScanningInfo data);

    }

    interface AcceptScanningPresenter {
        void updataImage(File file);

        void signupdate(String token, String data, int NetNo, String User_no, ScanType scanType);

        void dicvalue(ScanType scanType);

        boolean findAcceptScanningBillCode(String billCode);

        /**
         * Returns nothing, so the view learns the outcome through its own callbacks such as
         * onInsertAcceptScanning.
         */
        void insertAcceptScanning(AcceptScanningInfo data, ScanType scanType);

        List<AcceptScanningInfo> getAllAcceptScanning(String userNo);

        void deleteAllAcceptScanning(String userNo);

        void deleteAcceptScanningBillCode(AcceptScanningInfo obj, ScanType scanType);

    }
}
