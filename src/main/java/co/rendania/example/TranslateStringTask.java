/*
 * Binds a TranslateExampleActivity and a string to a Runnable. Selector 0 passes the string to
 * runStereoPlay, and any other value passes it to showToastMessage.
 */
package co.rendania.example;

public final class TranslateStringTask implements Runnable {
    // Chooses which activity task this instance runs.
    public final int selector;
    public final TranslateExampleActivity activity;
    public final String text;

    public TranslateStringTask(TranslateExampleActivity translateExampleActivity, String text, int selector) {
        this.selector = selector;
        this.activity = translateExampleActivity;
        this.text = text;
    }

    /**
     * The text was captured at construction, so a later run uses that value even if the caller has
     * since moved on to another string.
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                TranslateExampleActivity.runStereoPlay(this.activity, this.text);
                return;
            default:
                TranslateExampleActivity.showToastMessage(this.activity, this.text);
                return;
        }
    }
}
