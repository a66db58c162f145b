/*
 * Routes each frame of a ValueAnimator to one of two static handlers, chosen once by the mode
 * given at construction and fixed afterward.
 */
package com.rendania.upup.comm.utils;

import android.animation.ValueAnimator;
import android.view.View;

import com.rendania.upup.comm.webview.ProgressView;

/**
 * Forwards {@code onAnimationUpdate} to the handler selected by {@code mode}.
 *
 * <p>Usage: {@code anim.addUpdateListener(new AnimatorUpdateRouter(view, 1));}
 */
public final class AnimatorUpdateRouter implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;

    public AnimatorUpdateRouter(View v, int m) {
        target = v;
        mode = m;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                AnimationUtil.updateViewX(target, animation);
                break;
            // Every mode other than 0 lands here and casts target to ProgressView, so pairing a
            // plain View with such a mode throws ClassCastException on the first frame.
            default:
                ProgressView.onProgressAnimationUpdate((ProgressView) target, animation);
                break;
        }
    }
}
