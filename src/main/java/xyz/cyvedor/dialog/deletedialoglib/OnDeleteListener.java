/*
 * Callback that the delete dialog calls with the object given to show when delete is pressed.
 */
package xyz.cyvedor.dialog.deletedialoglib;

public interface OnDeleteListener {
    public void OnDelete(Object obj);
}
