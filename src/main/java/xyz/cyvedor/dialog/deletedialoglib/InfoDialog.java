package xyz.cyvedor.dialog.deletedialoglib;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Message dialog with a row of buttons made from text views and added at run time. It is built
 * with the same show-then-dismiss window setup as the delete dialog. The buttons list follows the
 * order of the layout's children. All index-based setters ignore indexes outside the list.
 * setDefButton adds an OK button and wires button 0 to close the dialog and pass its tag to a
 * one-shot defButtonListener. For that wiring to reach the OK button, setDefButton must come
 * before any other addButton call. setDefTag and setDefListener refine that default button.
 */
public class InfoDialog {
    AlertDialog ad;
    TextView info;
    LinearLayout buttonLayout;
    /**
     * The order of this list matches the children of buttonLayout, so a list index also works as a
     * view index.
     */
    ArrayList<TextView> buttons = new ArrayList<TextView>();
    Context context;

    public InfoDialog(Context cxt) {
        init(cxt, true);
    }

    public InfoDialog(Context cxt, boolean dismissible) {
        init(cxt, dismissible);
    }

    private void init(Context cxt, boolean dismissible) {
        context = cxt;
        ad = new AlertDialog.Builder(cxt).create();
        // Showing before configuring the window lets setContentView set the dialog's visible
        // layout. The dismiss at the end hides it until show is called.
        ad.show();
        ad.setCanceledOnTouchOutside(dismissible);
        Window window = ad.getWindow();
        window.setContentView(R.layout.lib_dialog_info);
        WindowManager.LayoutParams lParams = window.getAttributes();
        lParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        Display display = window.getWindowManager().getDefaultDisplay();
        // 80% of the display width; for example a 720 px screen gives a 576 px dialog.
        lParams.width = (int) (display.getWidth() * 0.8);
        lParams.gravity = Gravity.CENTER;
        window.setAttributes(lParams);
        ad.dismiss();
        initView(window);
    }

    private void initView(Window win) {
        info = (TextView) win.findViewById(R.id.lib_dialog_info_info);
        buttonLayout = (LinearLayout) win.findViewById(R.id.lib_dialog_info_layout);
    }

    public void setInfo(String text) {
        info.setText(text);
    }

    public void addButton(String name, Object tag) {
        TextView button = new TextView(context);
        button.setText(name);
        button.setTag(tag);
        button.setTextColor(Color.WHITE);
        buttons.add(button);
        // The view is added before its layout params are read, since addView gives it LinearLayout
        // params; before that the getter would return null and the cast would fail.
        buttonLayout.addView(button);
        button.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        // Zero width with weight 1 shares the row equally; for example three buttons each get a
        // third of the width.
        layoutParams.width = 0;
        layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.weight = 1;
        button.setLayoutParams(layoutParams);
    }

    public void removebutton(int index) {
        // Out-of-range indexes are ignored; the view index matches the list index only while
        // buttonLayout holds nothing but added buttons.
        if (index < buttons.size() && index >= 0) {
            buttonLayout.removeViewAt(index);
            buttons.remove(index);
        }
    }

    public void setButtonBackgroundColor(int index, int color) {
        // An out-of-range index leaves all buttons unchanged, with no error.
        if (index < buttons.size() && index >= 0) {
            buttons.get(index).setBackgroundColor(color);
        }
    }

    public void setButtonTextColor(int index, int color) {
        if (index < buttons.size() && index >= 0) {
            buttons.get(index).setTextColor(color);
        }
    }

    public void setButtonText(int index, String text) {
        if (index < buttons.size() && index >= 0) {
            buttons.get(index).setText(text);
        }
    }

    public void setButtonTag(int index, Object tag) {
        if (index < buttons.size() && index >= 0) {
            buttons.get(index).setTag(tag);
        }
    }

    public void setButtonOnClickListener(int index, View.OnClickListener onClickListener) {
        if (index < buttons.size() && index >= 0) {
            buttons.get(index).setOnClickListener(onClickListener);
        }
    }

    public void show() {
        ad.show();
    }

    public void dismiss() {
        ad.dismiss();
    }

    public boolean isShowing() {
        return ad.isShowing();
    }

    /**
     * Called once by the default button and then cleared, so it must be set again before each use.
     */
    defButtonListener defButtonListener;

    public void setDefButton() {
        addButton("确定", null);
        // Targets index 0, so it only wires the OK button if no other button was added before it.
        setButtonOnClickListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
                if (defButtonListener != null) {
                    // Passes whatever tag button 0 holds at click time, which setDefTag may have
                    // replaced.
                    defButtonListener.end(buttons.get(0).getTag());
                }
                defButtonListener = null;
            }
        });
    }

    public void setDefListener(defButtonListener defButtonListener) {
        this.defButtonListener = defButtonListener;
    }

    public void setDefTag(Object obj) {
        // Unlike the other setters, this one has no range check and throws
        // IndexOutOfBoundsException if no button has been added.
        buttons.get(0).setTag(obj);
    }

    public interface defButtonListener {
        void end(Object obj);
    }

}
