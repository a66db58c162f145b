/*
 * Routes a click to one of four static BleScanActivity handlers, chosen by the mode fixed at
 * construction, and passes the stored activity and the clicked view. Modes 0, 1 and 2 pick host
 * test, slave test and playback.
 */
package co.rendania.blemanager.sample;

import android.view.View;

public final class BleScanClickListener implements View.OnClickListener {
    public final int mode;
    public final BleScanActivity activity;

    public BleScanClickListener(BleScanActivity bleScanActivity, int mode) {
        this.mode = mode;
        this.activity = bleScanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BleScanActivity.onHostTestClick(this.activity, view);
                return;
            case 1:
                BleScanActivity.onSlaveTestClick(this.activity, view);
                return;
            case 2:
                BleScanActivity.onPlaybackClick(this.activity, view);
                return;
            // Mode 3 and any unexpected value both reach the tip handler.
            default:
                BleScanActivity.onTipClick(this.activity, view);
                return;
        }
    }
}
