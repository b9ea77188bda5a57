/*
 * Links the notice view to a MsgNoticeModel that it creates itself. Each call passes its arguments
 * to the model with a callback. That callback casts a successful reply to the type the view
 * expects: MsgNoticeInfo for the list, BaseResultsInfo for delete and read. Every failure is
 * routed to resultMsg.
 */
package com.valdetec.xb_android.module.msgnotice;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.MsgNoticeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

//消息通知处理类
public class MsgNoticePresenter implements MsgNoticeContract.MsgNoticePresenter {
    private MsgNoticeContract.MsgNoticeView msgNoticeView;
    private MsgNoticeContract.MsgNoticeModel  msgNoticeModel ;

    /**
     * The model is created here and not passed in, so every presenter sends its requests through
     * its own MsgNoticeModel.
     */
    public MsgNoticePresenter(MsgNoticeContract.MsgNoticeView msgNoticeView) {
        this.msgNoticeView = msgNoticeView;
        this.msgNoticeModel  = new MsgNoticeModel ();
    }


    @Override
    public void Regionlist(String Authorization, int msgType, int Page) {
        msgNoticeModel.Regionlist(Authorization, msgType, Page, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object result) {
                // The raw reply is cast to MsgNoticeInfo. A reply of any other type fails here
                // with a ClassCastException.
                msgNoticeView.resultRegionlist((MsgNoticeInfo) result);
            }

            @Override
            public void onFaild(String msg, int code) {
                // Failures from all three requests share this one view method. The view can't tell
                // from the call which request failed.
                msgNoticeView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void RegionDeletelist(String Authorization, int[] messageNo) {
        msgNoticeModel.RegionDeletelist(Authorization, messageNo, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object result) {
                msgNoticeView.resultRegionDeletelist((BaseResultsInfo) result);
            }

            @Override
            public void onFaild(String msg, int code) {
                msgNoticeView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void RegionReadlist(String Authorization, int messageNo) {
        msgNoticeModel.RegionReadlist(Authorization, messageNo, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object result) {
                // Delete and read replies both use BaseResultsInfo. Only the view method chosen
                // tells them apart.
                msgNoticeView.resultRegionReadlist((BaseResultsInfo) result);
            }

            @Override
            public void onFaild(String msg, int code) {
                msgNoticeView.resultMsg(msg, code);
            }
        });
    }
}
