/*
 * Draws a vertical timeline node: a marker drawable with one line drawable above it and one below,
 * both centred on the marker's horizontal middle. Size, line width, drawables and an extra top
 * margin come from XML attributes. When the view gets a size, it searches its parent's subtree for
 * the first view with id tv_memo and places the marker so its centre sits level with that view's
 * vertical middle. The line above runs from the top of this view to the marker, and the line below
 * runs from the marker to the bottom. A MarkerStyle can suppress either line.
 */
package com.valdetec.xb_android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import com.valdetec.xb_android.R;

public class TimerLineMarker extends View {

    /**
     * Marker edge length in pixels; the default applies only when the attribute is absent, and
     * initMarkerBounds overwrites it with a clamped value that persists for later passes.
     */
    private int mMarkerSize = 26;
    private int mLineSize = 4;
    private Drawable mBeginLine;
    private Drawable mEndLine;
    private Drawable mMarker;

    /**
     * Before initMarkerBounds this holds the y of the align view's middle; afterwards it holds the
     * y of the marker's top edge (before mMarkerMarginTop is added).
     */
    private int mMarkerTopDistance;
    private View mNeedAlignView;
    /**
     * Null until setStyle is called, which onDraw treats like CENTER_STYLE: both lines are drawn.
     */
    private MarkerStyle mMarkerStyle;

    /**
     * Extra downward offset for the marker; a negative value is reset to 0 in initMarkerBounds.
     */
    private int mMarkerMarginTop = 0;

    public TimerLineMarker(Context context) {
        this(context, null);
    }

    public TimerLineMarker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerLineMarker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttribute(attrs);
    }

    private void initAttribute(AttributeSet attrs) {
        // The indexes 0 to 5 below are positions within R.styleable.TimerLineMarker, so they
        // depend on the order the attributes are declared there.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TimerLineMarker);
        mMarkerSize = typedArray.getDimensionPixelSize(0, mMarkerSize);
        mLineSize = typedArray.getDimensionPixelSize(1, mLineSize);
        mBeginLine = typedArray.getDrawable(2);
        mEndLine = typedArray.getDrawable(3);
        mMarker = typedArray.getDrawable(4);
        mMarkerMarginTop = typedArray.getDimensionPixelSize(5, mMarkerMarginTop);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Desired size is the marker plus padding, e.g. 26 + 4 + 4 = 34; resolveSizeAndState still
        // lets an exact or at-most parent spec override it.
        int with = mMarkerSize + getPaddingLeft() + getPaddingRight();
        int height = mMarkerSize + getPaddingTop() + getPaddingBottom();

        int withSize = resolveSizeAndState(with, widthMeasureSpec, 0);
        int heightSize = resolveSizeAndState(height, heightMeasureSpec, 0);

        setMeasuredDimension(withSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Order matters: marker bounds need the align distance, and line bounds are derived from
        // the marker bounds.
        initAlignViewHeight();
        initDrawable();
    }

    private void initAlignViewHeight() {
        ViewGroup parent = (ViewGroup) getParent();
        mNeedAlignView = findNeedAlignView(parent);
        if (mNeedAlignView != null) {
            mMarkerTopDistance = 0;
            // Middle of the align view, measured from the top of its own parent, e.g. top 40 and
            // height 30 give 55.
            mMarkerTopDistance += calcViewTop(mNeedAlignView) + mNeedAlignView.getMeasuredHeight() / 2;
        }
    }

    /**
     * Assumes the children are stacked vertically: adds the parent's top padding, then each
     * earlier sibling's top margin, height and bottom margin, and finally the target's own top
     * margin. Margins are only counted for the four listed LayoutParams types.
     */
    private int calcViewTop(View view) {
        ViewGroup parentView = (ViewGroup) view.getParent();
        int childCount = parentView.getChildCount();
        int topDistance = parentView.getPaddingTop();
        for (int i = 0; i < childCount; i++) {
            View childView = parentView.getChildAt(i);
            ViewGroup.LayoutParams params = childView.getLayoutParams();
            topDistance = addTopMargin(topDistance, params);
            if (childView == view) {
                break;
            }
            topDistance = addBottomMargin(topDistance, params);
            topDistance += childView.getMeasuredHeight();
        }
        return topDistance;
    }

    private int addBottomMargin(int topDistance, ViewGroup.LayoutParams params) {
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) params;
            topDistance += param.bottomMargin;
        }
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) params;
            topDistance += param.bottomMargin;
        }
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) params;
            topDistance += param.bottomMargin;
        }
        if (params instanceof TableLayout.LayoutParams) {
            TableLayout.LayoutParams param = (TableLayout.LayoutParams) params;
            topDistance += param.bottomMargin;
        }
        return topDistance;
    }

    private int addTopMargin(int topDistance, ViewGroup.LayoutParams params) {
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) params;
            topDistance += param.topMargin;
        }
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) params;
            topDistance += param.topMargin;
        }
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) params;
            topDistance += param.topMargin;
        }
        if (params instanceof TableLayout.LayoutParams) {
            TableLayout.LayoutParams param = (TableLayout.LayoutParams) params;
            topDistance += param.topMargin;
        }
        return topDistance;
    }

    private void initDrawable() {
        initMarkerBounds();
        initLineBounds();
        postInvalidate();
    }

    private void initLineBounds() {
        int height = getHeight();
        // mMarker must be non-null here, because its bounds are read without a check.
        Rect bounds = mMarker.getBounds();
        // Centres the line on the marker; e.g. a marker spanning 0..26 (centre 13) with line size
        // 4 gives a left edge of 11 and a right edge of 15.
        int lineLeft = bounds.centerX() - (mLineSize >> 1);

        if (mBeginLine != null) {
            mBeginLine.setBounds(lineLeft, 0, mLineSize + lineLeft, bounds.top);
        }
        if (mEndLine != null) {
            mEndLine.setBounds(lineLeft, bounds.bottom, mLineSize + lineLeft, height);
        }
    }

    private void initMarkerBounds() {
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        int pBottom = getPaddingBottom();
        int pTop = getPaddingTop();

        int width = getWidth();
        int height = getHeight();

        int cWidth = width - pLeft - pRight;
        int cHeight = height - pTop - pBottom;

        // Shrinks the marker to fit the smaller content dimension; e.g. 26 in a 20-pixel-wide
        // content area becomes 20.
        mMarkerSize = Math.min(mMarkerSize, Math.min(cWidth, cHeight));
        // Converts the middle into a top edge; e.g. 55 - 26 / 2 = 42, so with a margin of 0 the
        // marker spans 42..68.
        mMarkerTopDistance -= mMarkerSize / 2;
        if (mMarkerMarginTop < 0) {
            mMarkerMarginTop = 0;
        }
        mMarker.setBounds(pLeft, mMarkerTopDistance + mMarkerMarginTop, mMarkerSize + pLeft, mMarkerTopDistance + mMarkerMarginTop + mMarkerSize);
    }

    /**
     * 寻找对其View
     *
     * @param parent 父布局
     * @return 找到对其View
     */
    private View findNeedAlignView(ViewGroup parent) {
        // Depth-first and pre-order: a child is tested before its descendants, and the first match
        // wins. The search also covers this view's siblings and their subtrees, and returns null
        // when there is no match.
        int count = parent.getChildCount();
        View findView;
        for (int i = 0; i < count; i++) {
            findView = parent.getChildAt(i);
            if (R.id.tv_memo == findView.getId()) {
                return findView;
            }

            if (findView instanceof ViewGroup) {
                findView = findNeedAlignView((ViewGroup) findView);
                if (findView != null) {
                    return findView;
                }
            }
        }
        findView = null;
        return findView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bounds whose right edge is 0 or less mean they were never set, for example when a
        // drawable was replaced after the last size change, so they are computed here before
        // drawing.
        if (mMarker.getBounds().right <= 0) {
            assignValue();
        }
        if (mMarkerStyle != MarkerStyle.START_STYLE && mBeginLine != null) {
            mBeginLine.draw(canvas);
        }
        mMarker.draw(canvas);
        if (mMarkerStyle != MarkerStyle.END_STYLE && mEndLine != null) {
            mEndLine.draw(canvas);
        }
    }

    /*指定值*/
    private void assignValue() {
        // Repeats the onSizeChanged steps without postInvalidate, because a draw is already in
        // progress.
        initAlignViewHeight();
        initMarkerBounds();
        initLineBounds();
    }

    /**
     * 指定开始竖线
     *
     * @param beginLine
     */
    public void setBeginLine(Drawable beginLine) {
        // Gets its bounds only from initLineBounds and is not invalidated here, so the change
        // shows on the next draw.
        mBeginLine = beginLine;
    }

    /**
     * 指定结束竖线
     *
     * @param endLine
     */
    public void setEndLine(Drawable endLine) {
        mEndLine = endLine;
    }

    /**
     * 指定样式
     *
     * @param markerStyle
     */
    public void setStyle(MarkerStyle markerStyle) {
        mMarkerStyle = markerStyle;
        invalidate();
    }

    /**
     * 指定marker drawable
     *
     * @param marker
     */
    public void setMarker(Drawable marker) {
        // A drawable whose bounds are still empty makes onDraw recompute every bound before
        // drawing.
        mMarker = marker;
        postInvalidate();
    }

    /**
     * 指定Marker
     *
     * @param resouceId
     */
    public void setMarker(int resouceId) {
        mMarker = getResources().getDrawable(resouceId);
        postInvalidate();
    }

    /**
     * marker的样式，START_STYLE 不画开始竖线，END_STYLE 不画结束竖线
     */
    public enum MarkerStyle {
        START_STYLE,
        /**
         * Neither START_STYLE nor END_STYLE, so both lines are drawn.
         */
        CENTER_STYLE,
        END_STYLE
    }

}
