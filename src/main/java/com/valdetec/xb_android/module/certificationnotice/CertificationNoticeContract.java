/*
 * Groups the three interfaces of the notice screen: the view receives results and errors, the
 * presenter starts the list and mark-read requests, and the model runs them and reports through a
 * BaseHttpCallBack.
 */
package com.valdetec.xb_android.module.certificationnotice;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.CertificationNoticeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class CertificationNoticeContract {
    interface CertificationNoticeView {
        void resultMsg(String Msg, int result);

        void resultRegioncustomlist(CertificationNoticeInfo certificationNoticeInfo);

        void resultCheckMessagelist(BaseResultsInfo resultsInfo);
    }

    interface CertificationNoticePresenter {
        /**
         * Page is passed to the server unchanged; callers start at 1.
         */
        void Regioncustomlist(String Authorization, int Page);

        void CheckMessagelist(String Authorization, int auditId);
    }

    interface CertificationNoticeModel {
        void Regioncustomlist(String Authorization, int Page, BaseHttpCallBack callBack);

        void CheckMessagelist(String Authorization, int auditId, BaseHttpCallBack callBack);
    }
}
