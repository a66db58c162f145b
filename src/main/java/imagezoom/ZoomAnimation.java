/*
 * Runnable that drives the scale from startScale to startScale plus deltaScale over duration ms
 * with a cubic ease-in-out. Each run passes the absolute scale and the fixed center to view.l and
 * calls view.e.post(this) until time is up, then calls view.g with the final scale and view.b.
 */
package imagezoom;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ZoomAnimation implements Runnable {
    public final ImageViewTouchBase view;
    public final float deltaScale;
    public final float startScale;
    public final float centerX;
    public final float centerY;
    public final float duration;
    public final long startTime;

    public ZoomAnimation(final ImageViewTouchBase view,
                         final float durationMs,
                         final long startTime,
                         final float deltaScale,
                         final float startScale,
                         final float centerX,
                         final float centerY) {
        this.view = view;
        duration = durationMs;
        this.startTime = startTime;
        this.deltaScale = deltaScale;
        this.startScale = startScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void run() {
        float currentMs = Math.min(duration, System.currentTimeMillis() - startTime);
        // cubic ease-in-out over the duration
        double progress = currentMs / (duration / 2.0);
        double eased;
        if (progress < 1.0) {
            eased = deltaScale / 2.0 * progress * progress * progress;
        } else {
            double remaining = progress - 2.0;
            eased = (remaining * remaining * remaining + 2.0) * (deltaScale / 2.0);
        }
        float newScale = (float) eased;
        view.l(startScale + newScale, centerX, centerY);
        if (currentMs < duration) {
            view.e.post(this);
        } else {
            view.g(view.getScale());
            view.b();
        }
    }
}
