/*
 * Keeps the view it is given and creates its own model at construction. It declares no further
 * behaviour, so both references are only held. Each activity instance builds one presenter of its
 * own.
 */
package com.valdetec.xb_android.module.personalInformation;

/**
 * 功能：个人信息
 */
public class PersonalInformationPresenter implements PersonalInformationContract.PersonalInformationPresenter {

    private PersonalInformationContract.PersonalInformationView personalInformationView;
    private PersonalInformationContract.PersonalInformationModel personalInformationModel;


    public PersonalInformationPresenter(PersonalInformationContract.PersonalInformationView personalInformationView) {
        this.personalInformationView = personalInformationView;
        personalInformationModel = new PersonalInformationModel();

    }
}
