/*
 * Three-argument function shared by four float-window activities to resize a window. It unboxes
 * the two Float arguments, casts the third to a MotionEvent, and passes them together with the
 * held FrameLayout.LayoutParams to the resize helper the mode selects.
 */
package co.rendania.app.ui.activity;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function3;

public final class LayoutTouchHandler implements Function3 {
    public final int mode; public final FrameLayout.LayoutParams layoutParams;

    public LayoutTouchHandler(FrameLayout.LayoutParams layoutParams, int mode) { this.mode = mode; this.layoutParams = layoutParams; }

    @Override
    public final Object invoke(Object xValue, Object yValue, Object eventValue) {
        // All three arguments are converted before the switch, so a null x or y throws
        // NullPointerException whatever the mode.
        int currentMode = this.mode; float x = ((Float) xValue).floatValue(); float y = ((Float) yValue).floatValue(); MotionEvent motionEvent = (MotionEvent) eventValue;
        // Modes 0 and 1 are the call-translation activities and 2 is music mode. Any other value,
        // such as 3, goes to music LC mode.
        switch (currentMode) {
            case 0 -> {    return CallTransModeActivity.onFloatResize(this.layoutParams, x, y, motionEvent);
            }
            case 1 -> {    return CallTransModeLCActivity.onFloatResize(this.layoutParams, x, y, motionEvent);
            }
            case 2 -> {    return MusicModeActivity.resizeFloatWindow(this.layoutParams, x, y, motionEvent);
            }
            default -> {    return MusicModeLCActivity.resizeFloatWindow(this.layoutParams, x, y, motionEvent);
            }
        }
    }

}
