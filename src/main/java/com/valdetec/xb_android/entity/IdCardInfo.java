/*
 * Holds six string fields read from an identity card, plus a boolean view of sex; the class is not
 * a BaseResponse subclass.
 */
package com.valdetec.xb_android.entity;

/**
 * 身份证识别结果
 */
public class IdCardInfo {
    private String name;
    private String sex;
    private String birth;
    private String nation;
    private String address;
    private String cardNumber;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    public String getNation() {
        return nation;
    }

    public String getAddress() {
        return address;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * True only when sex equals the literal 男 exactly; null, empty, padded or any other text gives
     * false.
     */
    public boolean getSexBoolen() {
        return "男".equals(sex);
    }
}
