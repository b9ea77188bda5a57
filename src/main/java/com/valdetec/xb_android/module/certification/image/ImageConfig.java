package com.valdetec.xb_android.module.certification.image;

import java.io.Serializable;

/**
 * 选图设置，随 PhotoPickerIntent 传给 PhotoPickerActivity
 */
public class ImageConfig implements Serializable {
}
