package com.valdetec.xb_android.module.personalInformation;

/**
 * 功能：个人信息
 */
public class PersonalInformationModel implements PersonalInformationContract.PersonalInformationModel {


}
