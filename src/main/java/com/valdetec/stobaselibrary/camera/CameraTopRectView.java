/*
 * Draws a card-shaped frame centred in the view and darkens everything around it. onSizeChanged
 * works out the frame's pixel edges whenever the view is resized. onDraw paints using those edges,
 * and the getters hand the same edges to callers. Until the first size change, all four edges are
 * 0.
 */
package com.valdetec.stobaselibrary.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ID-card frame over the camera preview: a card-shaped box (85.6 x 54 mm) in the middle of
 * the view, the rest darkened. Its edges, in view pixels, are where the photo is cut.
 */
public class CameraTopRectView extends View {

    /**
     * Height over width of the card, about 0.631. Multiplying a width by it gives the matching
     * card height.
     */
    private static final float CARD_RATIO = 54f / 85.6f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rectLeft;
    private int rectTop;
    private int rectRight;
    private int rectBottom;

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame takes 90% of the width and is centred on both axes. For example, w=1080 and
        // h=1920 give width 972 and height (int)(972*0.6308)=613. That puts left at 54 and top at
        // (1920-613)/2=653.
        int rectWidth = w * 9 / 10;
        int rectHeight = (int) (rectWidth * CARD_RATIO);
        rectLeft = (w - rectWidth) / 2;
        rectTop = (h - rectHeight) / 2;
        rectRight = rectLeft + rectWidth;
        rectBottom = rectTop + rectHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // Half-transparent black for the dimmed area.
        paint.setColor(0x80000000);
        // Four strips (above, below, left, right) cover everything except the frame, so the
        // frame's inside stays undimmed.
        canvas.drawRect(0, 0, getWidth(), rectTop, paint);
        canvas.drawRect(0, rectBottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, rectTop, rectLeft, rectBottom, paint);
        canvas.drawRect(rectRight, rectTop, getWidth(), rectBottom, paint);
        // The outline is stroked last, 4 px wide and centred on the frame edges, so it sits on top
        // of the dimmed strips.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(0xFF00C853);
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, paint);
    }

    public int getViewWidth() {
        return getWidth();
    }

    public int getViewHeight() {
        return getHeight();
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public int getRectTop() {
        return rectTop;
    }

    public int getRectRight() {
        return rectRight;
    }

    public int getRectBottom() {
        return rectBottom;
    }
}
