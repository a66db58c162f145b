/*
 * Binds an activity and a string to a Runnable, so a later run calls a static
 * TmkEngineTestActivity method. Selector 0 calls showMissingSampleTip, and any other value calls
 * appendMessage.
 */
package co.rendania.example;

public final class TestActivityStringTask implements Runnable {
    // Chooses which activity task this instance runs.
    public final int selector;
    public final TmkEngineTestActivity activity;
    public final String text;

    public TestActivityStringTask(TmkEngineTestActivity tmkEngineTestActivity, String text, int selector) {
        this.selector = selector;
        this.activity = tmkEngineTestActivity;
        this.text = text;
    }

    /**
     * The activity and text are fixed at construction, so every run uses those values.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                TmkEngineTestActivity.showMissingSampleTip(this.activity, this.text);
                return;
            default:
                TmkEngineTestActivity.appendMessage(this.activity, this.text);
                return;
        }
    }
}
