/*
 * Fades a view in for Glide: alpha is set to 0, then an ObjectAnimator raises it to 1 over the
 * duration.
 */
package com.valdetec.stobaselibrary.image;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bumptech.glide.request.animation.ViewPropertyAnimation;

public class GlideAnimateAlpha implements ViewPropertyAnimation.Animator {
    /**
     * Milliseconds; 2000 unless the second constructor sets it.
     */
    private long duration = 2000;

    public GlideAnimateAlpha() {
    }

    public GlideAnimateAlpha(long duration) {
        this.duration = duration;
    }

    @Override
    public void animate(View view) {
        //设置初始值为0，隐藏起来
        view.setAlpha(0);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        fadeAnim.setDuration(duration);
        fadeAnim.start();
    }
}
