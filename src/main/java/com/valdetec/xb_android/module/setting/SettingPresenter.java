/*
 * Relays a password change from the change-password screen to SettingModel and maps the model's
 * callback onto the view. On success the payload is cast to BaseResultsInfo and passed to
 * resultModifypassword; on failure msg and code go to resultMsg. Each constructor stores one view
 * type and creates its own SettingModel.
 */
package com.valdetec.xb_android.module.setting;

import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class SettingPresenter implements SettingContract.SettingPresenter {
    private SettingContract.SettingModel settingModel;
    private SettingContract.SettingView settingView;
    private SettingContract.SettingChangePwdView settingChangePwdView;

    public SettingPresenter(SettingContract.SettingView settingView) {
        this.settingView = settingView;
        this.settingModel = new SettingModel();
    }

    public SettingPresenter(SettingContract.SettingChangePwdView settingChangePwdView) {
        this.settingChangePwdView = settingChangePwdView;
        this.settingModel = new SettingModel();
    }

    @Override
    public void modifypassword(String token, String newPwd, String newPassword, String oldPwd) {
        settingModel.modifypassword(token, newPwd, newPassword, oldPwd, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object data) {
                // The payload must be a BaseResultsInfo; any other type makes this cast throw
                // ClassCastException.
                settingChangePwdView.resultModifypassword((BaseResultsInfo) data);
            }

            @Override
            public void onFaild(String msg, int code) {
                settingChangePwdView.resultMsg(msg, code);
            }

        });
    }



}
