/*
 * Declares the three roles of the message-notice module. The view receives results and error
 * messages. The presenter takes the token plus a type and page, or message ids. The model takes
 * the same arguments together with a BaseHttpCallBack for the reply.
 */
package com.valdetec.xb_android.module.msgnotice;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.MsgNoticeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

//消息通知的模块契约类
public class MsgNoticeContract {
    // 消息通知相关的view接口
    interface MsgNoticeView {
        //错误信息弹出
        void resultMsg(String msg, int code);
        //消息资料列表
        void resultRegionlist(MsgNoticeInfo msgNoticeInfo);

        //消息删除结果
        void resultRegionDeletelist(BaseResultsInfo infos);

        //消息标记已读结果
        void resultRegionReadlist(BaseResultsInfo infos);
    }

    // 消息通知相关的Presenter接口
    interface MsgNoticePresenter {
        /**
         * Page is one-based, and msgType is the tab index plus one.
         */
        void Regionlist(String Authorization, int msgType, int Page);

        void RegionDeletelist(String Authorization, int[] messageNo);

        void RegionReadlist(String Authorization, int messageNo);
    }

    // 消息通知相关的model接口
    interface MsgNoticeModel {
        /**
         * The callback receives the reply object on success, or a message and code on failure.
         */
        void Regionlist(String Authorization, int msgType, int Page, BaseHttpCallBack callBack);

        void RegionDeletelist(String Authorization, int[] messageNo, BaseHttpCallBack callBack);

        void RegionReadlist(String Authorization, int messageNo, BaseHttpCallBack callBack);
    }
}
