/*
 * Wraps one of two paywall tasks as a Runnable that captures only the activity.
 */
package co.rendania.w4.ui.ixlefen.subscription;

public final class PaywallTaskRunnable implements Runnable {

    public final int index;

    public final IxleFenPaywallActivity activity;

    public PaywallTaskRunnable(IxleFenPaywallActivity ixleFenPaywallActivity, int index) {
        this.index = index;
        this.activity = ixleFenPaywallActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Index 0 runs the purchase click; any other value handles a refreshed summary.
        switch (this.index) {
            case 0:
                IxleFenPaywallActivity.runPurchaseClick(this.activity);
                return;
            default:
                IxleFenPaywallActivity.onSummaryRefreshed(this.activity);
                return;
        }
    }
}
