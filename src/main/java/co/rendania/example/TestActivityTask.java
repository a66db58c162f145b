/*
 * Binds a TmkEngineTestActivity to a Runnable whose run calls one of three static methods on it,
 * by selector. Selector 0 calls showInvalidEngineFormatTip, 1 calls updateHostSpinner, and any
 * other value calls showNoSampleFilesTip.
 */
package co.rendania.example;

public final class TestActivityTask implements Runnable {
    public final TmkEngineTestActivity activity;
    // Chooses which activity task this instance runs.
    public final int selector;

    public TestActivityTask(TmkEngineTestActivity tmkEngineTestActivity, int selector) {
        this.selector = selector;
        this.activity = tmkEngineTestActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The selector is final, so running the same instance again repeats the same call.
        switch (this.selector) {
            case 0:
                TmkEngineTestActivity.showInvalidEngineFormatTip(this.activity);
                return;
            case 1:
                TmkEngineTestActivity.updateHostSpinner(this.activity);
                return;
            default:
                TmkEngineTestActivity.showNoSampleFilesTip(this.activity);
                return;
        }
    }
}
