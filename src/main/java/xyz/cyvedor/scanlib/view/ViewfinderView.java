/*
 * Draws the scanner overlay: a translucent mask outside the scan box that CameraManager reports, a
 * stroked frame on the box's edge, and a dot for each candidate point queued since the last draw.
 * Points are added under a lock on the list and cleared once drawn.
 */
package xyz.cyvedor.scanlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import xyz.cyvedor.scanlib.camera.CameraManager;

/**
 * Darkens the preview outside the scan box, frames the box and marks the points found in it.
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF00C853;
    private static final int POINT_COLOR = 0xFFFFEB3B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        // With no manager or no scan box yet, nothing is drawn and any queued points are kept for
        // a later draw.
        Rect frame = manager == null ? null : manager.getScanBox();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Full-width bands above and below the box, plus side strips only between its top and
        // bottom, cover its outside without overlap.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(POINT_COLOR);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                // Point coordinates are box-relative: a point at (30, 40) in a box with left 100
                // and top 200 is drawn at (130, 240).
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
            }
            possibleResultPoints.clear();
        }
    }

    public void drawViewfinder() {
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        // Unlike invalidate, postInvalidate may be called off the UI thread.
        postInvalidate();
    }
}
