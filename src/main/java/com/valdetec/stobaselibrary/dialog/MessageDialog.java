/*
 * Centred dialog with a title, a content text and a row of buttons. The constructor inflates the
 * layout, sizes the window to 80% of the display width with a dimmed background, then looks up the
 * three views. Setters change those views directly and return the dialog for chaining.
 * DialogButton.Builder collects settings, and builder(context) creates a button laid out to share
 * the row equally; addButton puts it in the row.
 */
package com.valdetec.stobaselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdetec.stobaselibrary.R;

import java.util.ArrayList;

/**
 * 普通自定义dialog，由标题、内容、按钮三部分组成
 */
public class MessageDialog extends Dialog {

    TextView title;
    TextView content;
    LinearLayout buttonLayout;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.dialog_tran);
        View view = getLayoutInflater().inflate(R.layout.messagedialog,null);
        setContentView(view);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Assigning replaces all existing window flags with FLAG_DIM_BEHIND rather than adding it
        // to them.
        lp.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        Display d = w.getWindowManager().getDefaultDisplay();
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a 1080-pixel-wide display gives an 864-pixel dialog; the height follows the
        // content.
        lp.width=(int)(d.getWidth()*0.8);
        lp.gravity= Gravity.CENTER;
        w.setAttributes(lp);
        // Must run after setContentView, since the lookups search the inflated layout.
        initView();
    }

    private void initView(){
        Window window = getWindow();
        title = (TextView)window.findViewById(R.id.messagedialog_titletext);
        content = (TextView)window.findViewById(R.id.messagedialog_context);
        buttonLayout = (LinearLayout)window.findViewById(R.id.messagedialog_buttonlayout);
    }

    public MessageDialog setTitleText(String text){
        title.setText(text);
        return this;
    }
    public MessageDialog setTitleBackgroundColor(int color){
        title.setBackgroundColor(color);
        return this;
    }
    public MessageDialog setTitleBackgroundResource(int res){
        title.setBackgroundResource(res);
        return this;
    }
    public MessageDialog setTitleTextColor(int color){
        title.setTextColor(color);
        return this;
    }
    public MessageDialog setContextText(String text){
        content.setText(text);
        return this;
    }
    public MessageDialog setContextTextColor(int color){
        content.setTextColor(color);
        return this;
    }
    public MessageDialog setContextBackgroundColor(int color){
        content.setBackgroundColor(color);
        return this;
    }
    public MessageDialog setContextBackgroundResource(int res){
        content.setBackgroundResource(res);
        return this;
    }
    public MessageDialog addButton(DialogButton button){
        buttonLayout.addView(button);
        return this;
    }
    public ArrayList<DialogButton> getButtons(){
        // Builds a new list on each call, so changing it does not change the dialog. Each child of
        // the row is cast to DialogButton, as addButton adds them.
        ArrayList<DialogButton> btns = new ArrayList<>();
        for (int i = 0; i < buttonLayout.getChildCount(); i++){
            btns.add((DialogButton) buttonLayout.getChildAt(i));
        }
        return btns;
    }
    public int getButtonCount(){
        return buttonLayout.getChildCount();
    }

    public static class DialogButton extends AppCompatTextView {
        /**
         * Private, so buttons are created only through Builder.
         */
        private DialogButton(Context context) {
            super(context);
        }

        public static class Builder{
            /**
             * Zero or null fields mean "not set" and pick the defaults in builder.
             */
            String text;
            int color;
            int resid;
            Drawable drawable;
            int textColor;
            View.OnClickListener onclick;
            Object tag;
            public Builder text(String text){
                this.text = text;
                return this;
            }
            public Builder backgroundColor(int color){
                this.color = color;
                return this;
            }
            public Builder backgroundResource(int id){
                resid = id;
                return this;
            }
            public Builder background(Drawable drawable){
                this.drawable = drawable;
                return this;
            }
            public Builder onCilcik(View.OnClickListener onclick){
                this.onclick = onclick;
                return this;
            }
            public Builder tag(Object tag){
                this.tag = tag;
                return this;
            }
            public Builder textColor(int textColor){
                this.textColor = textColor;
                return this;
            }
            /**
             * Can be called many times; each call creates a new button with the same settings.
             */
            public DialogButton builder(Context context){
                DialogButton btn = new DialogButton(context);
                btn.setGravity(Gravity.CENTER);
                // Width 0 with weight 1 shares the row equally among all buttons. The 1-pixel
                // margins leave a 2-pixel gap between neighbours.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.weight = 1;
                lp.leftMargin=1;
                lp.rightMargin=1;
                btn.setLayoutParams(lp);
                btn.setText(text);
                // Background precedence is drawable, then resource, then color. A color of 0
                // counts as unset, so transparent cannot be chosen this way.
                if(drawable!=null){
                    btn.setBackground(drawable);
                }else if(resid!=0){
                    btn.setBackgroundResource(resid);
                }else if(color!=0){
                    btn.setBackgroundColor(color);
                }
                // 0 means unset and gives white; for example, textColor(Color.TRANSPARENT), which
                // is 0, also yields white text.
                if(textColor==0){
                    btn.setTextColor(Color.WHITE);
                }else{
                    btn.setTextColor(textColor);
                }
                // A null listener leaves the button with no click action.
                btn.setOnClickListener(onclick);
                btn.setTag(tag);
                return btn;
            }
        }
    }
}
