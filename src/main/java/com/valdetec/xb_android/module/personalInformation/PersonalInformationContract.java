/*
 * Groups the empty view, presenter and model interfaces that tie the personal information screen
 * to its presenter and model.
 */
package com.valdetec.xb_android.module.personalInformation;

/**
 * 功能：个人信息
 */
public class PersonalInformationContract {

    interface PersonalInformationView {
    }

    interface PersonalInformationPresenter {
    }

    interface PersonalInformationModel {
    }
}
