/*
 * Wraps a Runnable so that kind 0 hands it to the W4 Pro priority runner, while any other kind
 * runs it directly and skips it when it is null.
 */
package co.rendania.blemanager.device.w_series;

public final class NullSafeRunnable implements Runnable {
    public final int kind;
    public final Runnable runnable;

    public NullSafeRunnable(Runnable runnable, int kind) {
        this.kind = kind;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        Runnable runnable = this.runnable;
        // Only the default branch checks for null; kind 0 passes the runnable to
        // onRunWithFocusMePriority as it is.
        switch (this.kind) {
            case 0:
                W4ProBleDevice.onRunWithFocusMePriority(runnable);
                return;
            default:
                if (runnable != null) {
                    runnable.run();
                }
                return;
        }
    }
}
