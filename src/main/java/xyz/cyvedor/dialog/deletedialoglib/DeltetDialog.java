/*
 * Confirmation dialog with a message and delete and cancel buttons, built once in the constructor
 * and then reused by each show call. Construction briefly shows and dismisses an AlertDialog so
 * its window can take the custom layout, a centred width and a dimmed background, and so the views
 * can be looked up. The show methods store an object and display the dialog. Pressing delete
 * passes that object to the OnDeleteListener. showWithoutCancel hides the cancel button. Both
 * buttons close the dialog.
 */
package xyz.cyvedor.dialog.deletedialoglib;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class DeltetDialog implements View.OnClickListener {

    AlertDialog ad;
    TextView content;
    Button del;
    Button cancel;
    Context context;
    OnDeleteListener deleteListener;
    Object obj;

    public DeltetDialog(Context cxt) {
        init(cxt, true);
    }

    public DeltetDialog(Context cxt, boolean dismissible) {
        init(cxt, dismissible);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    private void init(Context cxt, boolean dismissible) {
        context = cxt;
        ad = new AlertDialog.Builder(context).create();
        // The window content is set while the dialog is showing, then the dialog is dismissed, so
        // the views found afterwards belong to the layout that later show calls display.
        ad.show();
        ad.setCanceledOnTouchOutside(dismissible);
        Window window = ad.getWindow();
        window.setContentView(R.layout.lib_dialog_delete);
        WindowManager.LayoutParams lParams = window.getAttributes();
        // Assigning flags replaces all earlier window flags, leaving only the dimmed background.
        lParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        Display display = window.getWindowManager().getDefaultDisplay();
        // The dialog takes 80% of the display width; for example a 1080 px wide screen gives 864
        // px.
        lParams.width = (int) (display.getWidth() * 0.8);
        lParams.gravity = Gravity.CENTER;
        window.setAttributes(lParams);
        ad.dismiss();
        initView(window);
    }


    private void initView(Window win) {
        content = (TextView) win.findViewById(R.id.lib_dialog_delete_context);
        del = (Button) win.findViewById(R.id.lib_dialog_delete_del);
        cancel = (Button) win.findViewById(R.id.lib_dialog_delete_cancel);
        cancel.setOnClickListener(this);
        del.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lib_dialog_delete_cancel) {
            ad.dismiss();
        } else if (id == R.id.lib_dialog_delete_del) {
            if (deleteListener != null) {
                // obj is null when a one-argument show overload was used.
                deleteListener.OnDelete(obj);
            }
            ad.dismiss();
        }


    }

    public void show(String title, Object obj) {
        // Makes cancel visible again, because an earlier showWithoutCancel may have hidden it.
        cancel.setVisibility(View.VISIBLE);
        content.setText(title);
        this.obj = obj;
        ad.show();
        del.requestFocus();
    }

    public void show(String title) {
        show(title, null);
    }

    public void showWithoutCancel(String title, Object obj) {
        cancel.setVisibility(View.GONE);
        content.setText(title);
        this.obj = obj;
        ad.show();
        del.requestFocus();
    }

    public void showWithoutCancel(String title) {
        showWithoutCancel(title, null);
    }
    public boolean isDismissible(){
        return true;
    }
}
