/*
 * Groups the settings module's interfaces. The view calls the presenter, and the presenter calls
 * the model with a BaseHttpCallBack. Replies reach the screen through SettingChangePwdView.
 * SettingView declares no methods.
 */
package com.valdetec.xb_android.module.setting;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class SettingContract {
    interface SettingModel{
        void modifypassword(String token, String newPwd, String newPassword, String oldPwd, BaseHttpCallBack BaseHttpCallBack);

    }

    interface SettingPresenter{
        void modifypassword(String token, String newPwd, String newPassword, String oldPwd);

    }
    interface SettingView{

    }
    interface SettingChangePwdView{
        void resultMsg(String msg, int code);
        void resultModifypassword(BaseResultsInfo resultsInfo);
    }
}
