/*
 * Groups the three roles of the take-info screen: the view receives results, the presenter takes
 * the update request, and the model sends it over the network and reports back through a
 * BaseHttpCallBack.
 */
package com.valdetec.xb_android.module.take;

import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class TakeInfoContract {

    interface TakeInfoView {

        /**
         * 更新数据成功回调
         *
         * @param data Model数据
         */
        void updataOrder(TakeInfo.TakeItem data);

        /**
         * As the presenter sets it, type is 1 when the server refuses the update, 2 for other
         * request failures, and 401 for an expired login.
         */
        void onError(int type, String msg);
    }

    interface TakeInfoPresenter {
        /**
         * 更新运费金额
         */
        void updataOrder(String token, String orderNo, String price, String weight);
    }

    interface TakeInfoModel {
        void updataOrder(String token, String orderNo, String price, String weight, BaseHttpCallBack baseHttpCallBack);
    }
}
