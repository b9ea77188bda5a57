/*
 * Request body for sender identity verification. The constructor takes the identity fields and an
 * examination flag. The image URLs and UUIDs are set separately through setters. There are no
 * getters, so values leave only through reflection-based serialization.
 */
package com.valdetec.xb_android.module.take.entity;

/**
 * 寄件人实名认证提交内容
 */
public class IdAuthEntity {
    private String orderId;
    private String name;
    private String sex;
    private String birth;
    private String nation;
    private String address;
    private String idNumber;
    private boolean examination;
    /**
     * The three image URLs and two UUIDs stay null until their setters are called.
     */
    private String urlZ;
    private String urlF;
    private String urlI;
    private String idCardUUID;
    private String itemUUID;

    public IdAuthEntity(String orderId, String name, String sex, String birth, String nation, String address,
                        String idNumber, boolean examination) {
        this.orderId = orderId;
        this.name = name;
        this.sex = sex;
        this.birth = birth;
        this.nation = nation;
        this.address = address;
        this.idNumber = idNumber;
        this.examination = examination;
    }

    public void setUrlZ(String urlZ) {
        this.urlZ = urlZ;
    }

    public void setUrlF(String urlF) {
        this.urlF = urlF;
    }

    public void setUrlI(String urlI) {
        this.urlI = urlI;
    }

    public void setIdCardUUID(String idCardUUID) {
        this.idCardUUID = idCardUUID;
    }

    public void setItemUUID(String itemUUID) {
        this.itemUUID = itemUUID;
    }
}
