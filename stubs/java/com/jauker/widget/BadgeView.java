/*
 * Stand-in for BadgeView (com.jauker.widget), which is not served: a small round count laid
 * over a corner of its target view, hidden while the count is 0.
 */
package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        setLayoutParams(params);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int pad = dip(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dip(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dip(8));
        bg.setColor(Color.RED);
        setBackground(bg);
        setBadgeCount(0);
    }

    /** Shows the count, or hides the badge at 0 or below. */
    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // A negative count also hides the badge here. The library hides it only when the text is
        // "0", so it shows negative counts.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setBadgeMargin(int dipMargin) {
        setBadgeMargin(dipMargin, dipMargin, dipMargin, dipMargin);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        setLayoutParams(params);
    }

    /** Puts the badge over the target: the target moves into a frame that also holds the badge. */
    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // Only a frame made by this stub is reused. The library adds the badge straight into any
        // FrameLayout parent without wrapping the target.
        if (parent instanceof FrameLayout && parent.getTag() == BadgeView.class) {
            parent.addView(this);
            return;
        }
        FrameLayout frame = new FrameLayout(getContext());
        frame.setTag(BadgeView.class);
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(frame, index, params);
        }
        frame.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
    }

    private int dip(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
