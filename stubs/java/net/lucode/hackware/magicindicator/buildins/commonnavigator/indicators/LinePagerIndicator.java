/*
 * Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator), which is
 * not served: a line under the current title, moving with the page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a 3dp bar under the current page's title, slid towards the next title by the scroll
 * offset; setColors keeps only the first colour, whereas MagicIndicator's LinePagerIndicator
 * blends the given colours as pages scroll.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<View> titles = new ArrayList<>();
    private int position;
    private float offset;
    private final float lineHeight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<View> titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    /** The current page, and how far it has moved towards the next. */
    public int getPosition() {
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) {
            return;
        }
        View current = titles.get(position);
        View next = titles.get(Math.min(position + 1, titles.size() - 1));
        float left = current.getLeft() + (next.getLeft() - current.getLeft()) * offset;
        float right = current.getRight() + (next.getRight() - current.getRight()) * offset;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }
}
