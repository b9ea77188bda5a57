/*
 * Declares the model, presenter and view roles for the item delivery screens. A view calls the
 * presenter, the presenter calls the model with a BaseHttpCallBack, and the result comes back
 * through the presenter to one of two view interfaces. ItemSendView serves the list screen and
 * ItemSendDetailsView the single-order screen, and both receive failures through resultMsg.
 */
package com.valdetec.xb_android.module.itemsend;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ItemSendDetailsInfo;
import com.valdetec.xb_android.entity.ItemSendInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ItemSendContract {

    interface ItemSendModel {
        void deliverylist(String Authorization, int sendType, int Page, String Keyword, BaseHttpCallBack callBack);

        void deliverycomplete(String Authorization, String order, BaseHttpCallBack callBack);

        void deliverydetails(String Authorization, int id, BaseHttpCallBack callBack);

        void cancelTheorder(String Authorization, String order, String context, BaseHttpCallBack callBack);
    }

    interface ItemSendPresenter {
        void deliverylist(String Authorization, int sendType, int Page, String Keyword);

        /**
         * The type argument picks which view gets the reply, so it must match the view the
         * presenter was constructed with.
         */
        void deliverycomplete(String Authorization, String order, ItemSendActivity.Type type);

        void deliverydetails(String Authorization, int id);

        void cancelTheorder(String Authorization, String order, String context);
    }

    interface ItemSendView {
        void resultMsg(String msg, int code);

        void resultDeliverylist(ItemSendInfo itemSendInfo);

        void resultDeliverycomplete(BaseResultsInfo baseResultsInfo);
    }

    interface ItemSendDetailsView {
        void resultMsg(String msg, int code);

        void resultDeliverydetails(ItemSendDetailsInfo itemSendDetailsInfo);

        void resultDeliverycomplete(BaseResultsInfo baseResultsInfo);

        void resultCancelTheorder(BaseResultsInfo baseResultsInfo);

    }
}
