/*
 * Pinch listener that, while view.D is set, turns each span change into a clamped scale passed to
 * view.l at the gesture focus. onScale returns true in every case.
 */
package imagezoom;

import android.view.ScaleGestureDetector;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Simple Scale Listener which pass the current event to the view
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ImageViewTouch view;
    /**
     * Set on the first onScale with view.D true; that call scales nothing.
     */
    public boolean scaleStarted = false;

    public ScaleListener(final ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        final float spanDiff = detector.getCurrentSpan() - detector.getPreviousSpan();
        if (view.D) {
            if (scaleStarted && spanDiff != 0) {
                view.g = true;
                // Bounded above by getMaxScale and below by getMinScale minus 0.1: scale 1, factor
                // 0.5 and minimum 1 give 0.9.
                final float scale = Math.min(view.getMaxScale(), Math.max(view.getScale() * detector.getScaleFactor(), view.getMinScale() - 0.1f));
                view.l(scale, detector.getFocusX(), detector.getFocusY());
                view.z = 1;
                view.invalidate();
                return true;
            }
            if (!scaleStarted) {
                scaleStarted = true;
            }
        }
        return true;
    }
}
