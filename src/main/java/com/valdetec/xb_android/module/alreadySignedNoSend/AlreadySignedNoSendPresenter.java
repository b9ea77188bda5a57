/*
 * Passes the view's query to AlreadySignedNoSendModel and sends the outcome back to the view: data
 * to resultNosign, errors to resultMsg. It makes its own model when constructed and keeps no other
 * state.
 */
package com.valdetec.xb_android.module.alreadySignedNoSend;

import com.valdetec.xb_android.entity.AlreadySignedNoSendInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

/**
 * 类名：AlreadySignedNoSendPresenter <br>
 * 描述：已签收未反馈订单   P类 <br>
 */

public class AlreadySignedNoSendPresenter implements AlreadySignedNoSendContract.AlreadySignedNoSendPresenter {

    private AlreadySignedNoSendContract.AlreadySignedNoSendView alreadySignedNoSendView;
    private AlreadySignedNoSendContract.AlreadySignedNoSendModel alreadySignedNoSendModel;


    public AlreadySignedNoSendPresenter(AlreadySignedNoSendContract.AlreadySignedNoSendView alreadySignedNoSendView) {
        this.alreadySignedNoSendView = alreadySignedNoSendView;
        alreadySignedNoSendModel = new AlreadySignedNoSendModel();
    }

    @Override
    public void nosign(String token, long billCode, String searchDate,int NetNo,String login_uid) {
        alreadySignedNoSendModel.nosign(token, billCode, searchDate,NetNo,login_uid, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object bean) {
                // The untyped result is cast to AlreadySignedNoSendInfo; any other type throws
                // ClassCastException on the main thread.
                alreadySignedNoSendView.resultNosign((AlreadySignedNoSendInfo) bean);
            }

            @Override
            public void onFaild(String msg, int code) {
                alreadySignedNoSendView.resultMsg(msg, code);
            }
        });
    }


}
