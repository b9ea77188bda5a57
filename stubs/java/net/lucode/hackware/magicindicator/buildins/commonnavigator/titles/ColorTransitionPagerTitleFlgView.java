/*
 * Part of the MagicIndicator stand-in: a colour-changing title whose text sits inside a frame, so
 * that a badge can be laid over the text while the titles are being made.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorTransitionPagerTitleFlgView extends FrameLayout implements IPagerTitleView {
    private final ColorTransitionPagerTitleView textView;

    public ColorTransitionPagerTitleFlgView(Context context) {
        super(context);
        textView = new ColorTransitionPagerTitleView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(textView, params);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setNormalColor(int color) {
        textView.setNormalColor(color);
    }

    public void setSelectedColor(int color) {
        textView.setSelectedColor(color);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        textView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.onDeselected(index, totalCount);
    }
}
