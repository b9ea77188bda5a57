/*
 * Declares the roles for the incoming scan screens. Views receive network and storage results, the
 * model runs the HTTP requests and local store operations, and the presenter sits between them.
 * Presenter methods take a ScanType that the matching model methods lack. IncomingContinuousView
 * repeats IncomingScanningView's methods as a separate type, and DestinationView receives the
 * branch search result.
 */
package com.valdetec.xb_android.module.incomingScanning;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.BranchesInfo;
import com.valdetec.xb_android.entity.GoodsSignTypeInfo;
import com.valdetec.xb_android.entity.IncomingScanningInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;
import com.valdetec.xb_android.module.ScanType;

import java.util.List;

public class IncomingScanningContract {

    interface DestinationView{
        void resultMsg(String msg,int tag);
        void resultShownet(BranchesInfo branchesInfo);
    }

    interface IncomingScanningView {
        void resultMsg(String msg,int code);
        void resultGoods(GoodsSignTypeInfo goodsSignTypeInfo);
        void resultScancreate(BaseResultsInfo resultsInfo);
        /**
         * Receives the intercept check result. The scanning screen stores the entry only when that
         * result reports success.
         */
        void onCheckntercept(BaseResultsInfo resultsInfo);
        /**
         * Takes no argument: the view appends the entry it already holds.
         */
        void onInsertIncomingScanning();
        void onDeleteIncomingScanning(IncomingScanningInfo data);
    }

    interface IncomingContinuousView{
        void resultMsg(String msg,int code);
        void resultGoods(GoodsSignTypeInfo goodsSignTypeInfo);
        void resultScancreate(BaseResultsInfo resultsInfo);
        void onCheckntercept(BaseResultsInfo resultsInfo);
        void onInsertIncomingScanning();
        void onDeleteIncomingScanning(IncomingScanningInfo data);
    }

    interface IncomingScanningModel {
        /**
         * The callback here is a raw BaseHttpCallBack, whereas scancreate and dicvalue take
         * BaseHttpCallBack<Object>.
         */
        void checkIntercept(String Token, String orderNo, BaseHttpCallBack callBack);
        void scancreate(String Token, String json, int NetNo, String login_uid, BaseHttpCallBack<Object> callBack);
        void dicvalue(BaseHttpCallBack<Object> callBack);
        void shownet(String Token, int Type, String keyWord, int NetNo, String login_uid, BaseHttpCallBack callBack);

        /**
         * The store methods return their results directly rather than through a callback.
         */
        boolean insertIncomingScanning(IncomingScanningInfo data);//保存数据
        boolean findIncomingScanningBillCode(String number);//查询单号
        List<IncomingScanningInfo> getAllIncomingScanning(String userNo);//查询全部
        void deleteAllIncomingScanning(String userNo);//清空数据
        boolean deleteIncomingScanningBillCode(IncomingScanningInfo data);//根据单号删除
    }

    interface IncomingScanningPresenter {
        void checkIntercept(String Token, String orderNo, ScanType scanType);
        void scancreate(String Token, String json, int NetNo, String login_uid,ScanType scanType);
        void dicvalue(ScanType scanType);
        void shownet(String Token, int Type, String keyWord, int NetNo, String login_uid);

        /**
         * Unlike the model, insert and delete return nothing. The scanning screen learns the
         * outcome through onInsertIncomingScanning and onDeleteIncomingScanning.
         */
        void insertIncomingScanning(IncomingScanningInfo data, ScanType scanType);//保存数据
        boolean findIncomingScanningBillCode(String number);//查询单号
        List<IncomingScanningInfo> getAllIncomingScanning(String userNo);//查询全部
        void deleteAllIncomingScanning(String userNo);//清空数据
        void deleteIncomingScanningBillCode(IncomingScanningInfo data, ScanType scanType);//根据单号删除
    }
}
