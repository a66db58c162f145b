/*
 * Stand-in for czxing's ScanView (a camera QR scanner with a native decoder, not served): a plain
 * FrameLayout with no camera behind it. A code held up to it (show) is read while it scans.
 */
package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScanView extends FrameLayout {
    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of each code the scanner reads. */
    public interface ScanListener {
        void onScanSuccess(String result);
    }

    private ScanListener listener;
    private boolean scanning;

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    /** A code in front of the camera: read once while scanning. */
    public void show(String code) {
        if (scanning && listener != null) listener.onScanSuccess(code);
    }
}
