/*
 * Callback pair for a dialog's positive and negative buttons, each getting the dialog and the
 * pressed button value.
 */
package com.valdetec.xb_android.module;

import android.content.DialogInterface;

public interface MainDialogCallback {
     void PositiveButtonClick(DialogInterface dialog, int which);
     void NegativeButtonClick(DialogInterface dialog, int which);
}
