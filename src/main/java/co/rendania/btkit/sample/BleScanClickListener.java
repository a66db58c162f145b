package co.rendania.btkit.sample;

import android.view.View;

/**
 * One listener serves three buttons: type 0 opens the stop dialog, 1 opens the help dialog, and
 * any other value starts the test.
 */
public final class BleScanClickListener implements View.OnClickListener {
    public final int type;
    public final BleScanActivity activity;

    @Override
    public final void onClick(View it) {
        switch (this.type) {
            case 0:
                BleScanActivity.showStopTestDialog(this.activity, it);
                return;
            case 1:
                BleScanActivity.showScanHelpDialog(this.activity, it);
                return;
            default:
                BleScanActivity.startTestOnClick(this.activity, it);
                return;
        }
    }

    public BleScanClickListener(BleScanActivity bleScanActivity, int i) {
        this.type = i;
        this.activity = bleScanActivity;
    }
}
