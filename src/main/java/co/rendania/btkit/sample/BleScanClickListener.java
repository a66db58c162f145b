/*
 * Sends a View click to one of three BleScanActivity actions, chosen by the type fixed at
 * construction. Type 0 shows the stop-test dialog, type 1 shows the scan help dialog, and any
 * other value starts the test; the clicked view is passed along in each case.
 */
package co.rendania.btkit.sample;

import android.view.View;

public final class BleScanClickListener implements View.OnClickListener {
    public final int type;
    public final BleScanActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BleScanActivity.showStopTestDialog(this.activity, view);
                return;
            case 1:
                BleScanActivity.showScanHelpDialog(this.activity, view);
                return;
            // Any type other than 0 or 1 ends up here, so a wrong type starts a test instead of
            // failing.
            default:
                BleScanActivity.startTestOnClick(this.activity, view);
                return;
        }
    }

    public BleScanClickListener(BleScanActivity bleScanActivity, int type) {
        this.type = type;
        this.activity = bleScanActivity;
    }
}
