/*
 * A Runnable that calls one of two BleScanActivity$bleListener$1 methods with the stored activity.
 * Type 0 calls refreshDevices, and any other value calls refreshState.
 */
package co.rendania.btkit.sample;

public final class BleScanRunnable implements Runnable {
    public final int type;
    public final BleScanActivity activity;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BleScanActivity$bleListener$1.refreshDevices(this.activity);
                return;
            default:
                BleScanActivity$bleListener$1.refreshState(this.activity);
                return;
        }
    }

    public BleScanRunnable(BleScanActivity bleScanActivity, int type) {
        this.type = type;
        this.activity = bleScanActivity;
    }
}
