/*
 * Runnable that feeds a 300 ms cubic ease-out toward targetX and targetY into the view step by
 * step. Each run passes only the change since the previous run, kept in lastX and lastY, through
 * v, j, h and b, and calls view.e.post(this) until time is up. It then applies one more step when
 * view.c returns a nonzero offset.
 */
package imagezoom;

import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class CenterAnimation implements Runnable {
    public final ImageViewTouchBase view;
    public final long startTime;
    public final double targetX;
    public final double targetY;
    public double lastX;
    public double lastY;

    public CenterAnimation(final ImageViewTouchBase view,
                           final long startTime,
                           final double targetX,
                           final double targetY) {
        this.view = view;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        lastX = 0;
        lastY = 0;
    }

    @Override
    public final void run() {
        // At 150 ms progress is -0.5 and eased is 0.875, so 87.5% of the target is reached;
        // clamping to 300 caps eased at 1.
        double currentMs = Math.min(300.0, System.currentTimeMillis() - startTime);
        // cubic ease-out over 300 ms
        double progress = currentMs / 300.0 - 1.0;
        double eased = progress * progress * progress + 1.0;
        double newX = targetX * eased;
        double newY = eased * targetY;
        // With targetX 100, reaching 87.5 after 50 gives a step of 37.5.
        double distanceX = newX - lastX;
        double distanceY = newY - lastY;
        RectF centerRect = view.getBitmapRect();
        view.v.set((float) distanceX, (float) distanceY, 0, 0);
        view.j(centerRect, view.v);
        view.h(view.v.left, view.v.top);
        view.b();
        lastX = newX;
        lastY = newY;
        if (currentMs < 300) {
            view.e.post(this);
        } else {
            RectF result = view.c(view.c);
            if (result.left != 0 || result.top != 0) {
                centerRect = view.getBitmapRect();
                view.v.set((float) (double) result.left, (float) (double) result.top, 0, 0);
                view.j(centerRect, view.v);
                view.h(view.v.left, view.v.top);
                view.b();
            }
        }
    }
}
