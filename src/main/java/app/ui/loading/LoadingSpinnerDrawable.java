/*
 * Draws a twelve-spoke loading spinner that turns in 30-degree steps. A repeating ValueAnimator
 * drives onAnimationUpdate, which snaps the value to a multiple of 30, stores it as the rotation
 * and requests a redraw. draw rebuilds the spoke path only when the bounds size changes, then
 * paints it twelve times with rising alpha. start attaches the update listener and stop removes
 * it, so the spinner moves only between those calls.
 */
package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class LoadingSpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotationAngle = 0;
    public final Path arcPath = new Path();
    public final ValueAnimator animator;

    public LoadingSpinnerDrawable() {

        // Values run from 30 to 3600 over ten seconds with linear timing, which is ten full turns,
        // and restart forever.
        animator = ValueAnimator.ofInt(30, 30 * 120);
        animator.setDuration(10_000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public final void draw(Canvas canvas) {

        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // One spoke unit is width/22, but at least 1. At width 44 the unit is 2, so the spoke's
        // bar spans x 34 to 42 at mid-height, capped by circles of radius 2 centred at 34 and 42.
        float ratio = Math.max(1F, width / 22F);

        if (lastWidth != width || lastHeight != height) {

            arcPath.reset();
            arcPath.addCircle(width - ratio, height / 2F, ratio, Path.Direction.CW);
            arcPath.addRect(width - 5 * ratio, height / 2F - ratio, width - ratio, height / 2F + ratio, Path.Direction.CW);
            arcPath.addCircle(width - 5 * ratio, height / 2F, ratio, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();

        final int iterate = 12;
        int iterateAngle = 360 / iterate;

        canvas.rotate(rotationAngle, width / 2F, height / 2F);
        for (int i = 0; i < iterate; i++) {
            int alpha = (i + 5) * 0xFF / 15;
            this.paint.setAlpha(alpha);
            canvas.rotate(iterateAngle, width / 2F, height / 2F);
            canvas.drawPath(this.arcPath, this.paint);
        }

        canvas.restore();
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // Integer division snaps the value to steps of 30; for example 3599 / 30 * 30 = 3570.
        rotationAngle = (Integer) animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
