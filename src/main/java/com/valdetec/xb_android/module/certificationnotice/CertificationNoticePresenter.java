/*
 * Connects the notice view with a CertificationNoticeModel it creates itself: each request is
 * forwarded to the model with a callback that casts the response and passes it to the matching
 * view method, while failures of either request go to resultMsg.
 */
package com.valdetec.xb_android.module.certificationnotice;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.CertificationNoticeInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class CertificationNoticePresenter implements CertificationNoticeContract.CertificationNoticePresenter {

    private CertificationNoticeContract.CertificationNoticeView certificationNoticeView;
    private CertificationNoticeContract.CertificationNoticeModel certificationNoticeModel;

    public CertificationNoticePresenter(CertificationNoticeContract.CertificationNoticeView certificationNoticeView) {
        this.certificationNoticeView = certificationNoticeView;
        // The model is created here, so each presenter has its own instance.
        certificationNoticeModel = new CertificationNoticeModel();
    }

    @Override
    public void Regioncustomlist(String Authorization, int Page) {
        certificationNoticeModel.Regioncustomlist(Authorization, Page, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // The cast assumes the list request yields a CertificationNoticeInfo; any other
                // type throws ClassCastException on the main thread, where onNext is delivered.
                certificationNoticeView.resultRegioncustomlist((CertificationNoticeInfo) object);
            }

            @Override
            public void onFaild(String Msg, int result) {
                certificationNoticeView.resultMsg(Msg, result);
            }
        });
    }

    @Override
    public void CheckMessagelist(String Authorization, int auditId) {
        certificationNoticeModel.CheckMessagelist(Authorization, auditId, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // Likewise, the mark-read response must be a BaseResultsInfo; success there makes
                // the view reload page 1.
                certificationNoticeView.resultCheckMessagelist((BaseResultsInfo) object);
            }

            @Override
            public void onFaild(String Msg, int result) {
                certificationNoticeView.resultMsg(Msg, result);
            }
        });
    }
}
