/*
 * Declares the view, presenter and model roles for the pending-orders query; each level passes the
 * same token, bill code, date, net number and user id, and the model adds a callback.
 */
package com.valdetec.xb_android.module.alreadySignedNoSend;

import com.valdetec.xb_android.entity.AlreadySignedNoSendInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

/**
 * 类名：AlreadySignedNoSendContract <br>
 * 描述：已签收未反馈订单   契约类 <br>
 */
public class AlreadySignedNoSendContract {

    interface AlreadySignedNoSendView {
        void resultMsg(String msg, int code);
        void resultNosign(AlreadySignedNoSendInfo nosignInfo);
    }

    interface AlreadySignedNoSendPresenter {
        /**
         * The screen calls this with billCode 0, leaving the date as the search key.
         */
        void nosign(String token, long billCode, String searchDate,int NetNo,String login_uid);
    }

    interface AlreadySignedNoSendModel {
        void nosign(String token, long billCode, String searchDate,int NetNo,String login_uid, BaseHttpCallBack callBack);
    }


}
