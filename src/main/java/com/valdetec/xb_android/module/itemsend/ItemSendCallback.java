/*
 * Lets a list row hand its tapped complete control to the screen that finishes the delivery.
 */
package com.valdetec.xb_android.module.itemsend;

import android.view.View;

public interface ItemSendCallback {
    void completeClick(View v);
}
