/*
 * Connects the certification and merchant-list screens to CertificationModel. Each method forwards
 * its arguments to the model with an anonymous BaseHttpCallBack. That callback casts the success
 * object to the entity the view expects, except for uploads, which use a typed callback. Outside
 * uploads, failures go to the view's resultMsg. A presenter holds one view, chosen by the
 * constructor used, plus its own CertificationModel.
 */
package com.valdetec.xb_android.module.certification;

import com.valdetec.xb_android.entity.AreaInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.CertificaInfo;
import com.valdetec.xb_android.entity.MerchantInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class CertificationPresenter implements CertificationContract.CertificationPresenter{
    private CertificationContract.CertificationView certificationView;
    /**
     * Only one of the two view fields is set, and the other stays null for the presenter's life.
     * GetCusList therefore needs the MerchantView constructor, and the other methods need the
     * CertificationView one.
     */
    private CertificationContract.MerchantView merchantView;
    private CertificationContract.CertificationModel certificationModel;
    public CertificationPresenter(CertificationContract.CertificationView certificationView) {
        this.certificationView = certificationView;
        certificationModel = new CertificationModel();
    }
    public CertificationPresenter(CertificationContract.MerchantView merchantView){
        this.merchantView = merchantView;
        certificationModel = new CertificationModel();
    }
    @Override
    public void GetCusList(String Authorization, String keyWord, int state, int page) {
        certificationModel.GetCusList(Authorization, keyWord, state, page, new BaseHttpCallBack(){
            @Override
            public void onSuccessful(Object o) {
                // The cast assumes the list request yields a MerchantInfo; any other type throws
                // ClassCastException on the main thread.
                merchantView.resultGetCusList((MerchantInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                merchantView.resultMsg(msg,code);
            }
        });
    }

    @Override
    public void GetSystemAreaeList(String Authorization) {
        certificationModel.GetSystemAreaeList(Authorization, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object o) {
                certificationView.resultGetSystemAreaeList((AreaInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                certificationView.resultMsg(msg,code);
            }
        });
    }

    @Override
    public void GetCusaddInfo(String Authorization, int authType, String merchantId, String merchantDate, String[] images) {
        certificationModel.GetCusaddInfo(Authorization, authType, merchantId, merchantDate, images, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object o) {
                certificationView.resultGetCusaddInfo((BaseResultsInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                certificationView.resultMsg(msg,code);
            }
        });
    }

    @Override
    public void upDataImage(String filePath, final int what) {
        // The callback is typed to UpdataImageResponseInfo, so success needs no cast.
        certificationModel.upDataImage(filePath, new BaseHttpCallBack<UpdataImageResponseInfo>() {
            @Override
            public void onSuccessful(UpdataImageResponseInfo uploadInfo) {
                certificationView.resultUpDataImage(uploadInfo,what);
            }

            @Override
            public void onFaild(String msg, int code) {
                // A failed upload is reported through resultUpDataImage, not resultMsg: a new info
                // with status -1 and the failure message is built, so the view handles both
                // outcomes per what. For example, a network error on slot 2 arrives as status -1,
                // msg 错误, what 2.
                UpdataImageResponseInfo uploadInfo = new UpdataImageResponseInfo();
                uploadInfo.setStatus(-1);
                uploadInfo.setMsg(msg);
                certificationView.resultUpDataImage(uploadInfo,what);
            }
        });
    }

    @Override
    public void GetCusEditInfoById(String Authorization, int cusId) {
        certificationModel.GetCusEditInfoById(Authorization, cusId, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object o) {
                certificationView.resultGetCusEditInfoById((CertificaInfo) o);
            }

            @Override
            public void onFaild(String msg, int code) {
                certificationView.resultMsg(msg,code);
            }
        });
    }
}
