/*
 * toString gives the ordinal, SINGLE "0" and MULTI "1", so reordering the constants changes the
 * codes.
 */
package com.valdetec.xb_android.module.certification.image;

/**
 * 选图模式；toString 是传给 PhotoPickerActivity 的数字
 */
public enum SelectModel {
    SINGLE, MULTI;

    @Override
    public String toString() {
        return String.valueOf(ordinal());
    }
}
