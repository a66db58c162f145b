/*
 * Stand-in for czxing's ScanView (a camera QR scanner with a native decoder, not served): a plain
 * FrameLayout with no camera behind it.
 */
package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScanView extends FrameLayout {
    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
