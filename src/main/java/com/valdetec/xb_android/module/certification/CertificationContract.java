/*
 * Groups the interfaces of the merchant certification screens in a view, presenter and model
 * split. A screen calls a CertificationPresenter, which calls a CertificationModel with a
 * BaseHttpCallBack, and that callback routes the result back to a CertificationView or a
 * MerchantView. The merchant list screen uses MerchantView and the certification form uses
 * CertificationView.
 */
package com.valdetec.xb_android.module.certification;

import com.valdetec.xb_android.entity.AreaInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.CertificaInfo;
import com.valdetec.xb_android.entity.MerchantInfo;
import com.valdetec.xb_android.entity.UpdataImageResponseInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class CertificationContract {
    /**
     * These are the form-side callbacks. resultMsg carries failures with the code the model passed
     * on. resultUpDataImage hands back the caller's what value unchanged, so a screen can tell
     * which upload finished.
     */
    interface CertificationView{
        void resultMsg(String msg, int code);
        void resultUpDataImage(UpdataImageResponseInfo responseInfo, int what);
        void resultGetCusEditInfoById(CertificaInfo certificaInfo);
        void resultGetCusaddInfo(BaseResultsInfo baseResultsInfo);
        void resultGetSystemAreaeList(AreaInfo areaInfo);
    }
    interface MerchantView{
        void resultMsg(String msg, int code);
        void resultGetCusList(MerchantInfo merchantInfo);
    }
    interface CertificationPresenter{
        void GetCusList(String Authorization,String keyWord,int state,int page);
        void GetSystemAreaeList(String Authorization);
        void GetCusaddInfo(String Authorization,int authType,String merchantId,String merchantDate,String[] images);
        void upDataImage(String filePath, int what);
        void GetCusEditInfoById(String Authorization,int cusId);
    }
    /**
     * In CertificationModel each method returns at once after subscribing and reports later
     * through the callback, on the main thread.
     */
    interface CertificationModel{
        void GetCusList(String Authorization,String keyWord,int state,int page,final BaseHttpCallBack callBack);
        void GetSystemAreaeList(String Authorization,final BaseHttpCallBack callBack);

        void GetCusaddInfo(String Authorization, int authType, String merchantId, String merchantDate, String[] images, final BaseHttpCallBack callBack);
        void GetCusEditInfoById(String Authorization, int cusId, final BaseHttpCallBack callBack);
        void upDataImage(String filePath, final BaseHttpCallBack callBack);
    }
}
