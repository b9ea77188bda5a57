/*
 * Builds an Intent that opens PhotoPickerActivity and stores picker options as extras under fixed
 * keys, which the receiving activity must read under the same names.
 */
package com.valdetec.xb_android.module.certification.image;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    public void setShowCarema(boolean showCarema) {
        this.putExtra("show_camera", showCarema);
    }

    public void setMaxTotal(int maxTotal) {
        this.putExtra("max_select_count", maxTotal);
    }

    /**
     * The model's toString must be decimal integer text; anything else makes Integer.parseInt
     * throw NumberFormatException before the extra is written.
     */
    public void setSelectModel(SelectModel model) {
        this.putExtra("select_count_mode", Integer.parseInt(model.toString()));
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        this.putStringArrayListExtra("default_result", paths);
    }

    public void setImageConfig(ImageConfig imageConfig) {
        this.putExtra("image_config", imageConfig);
    }
}
