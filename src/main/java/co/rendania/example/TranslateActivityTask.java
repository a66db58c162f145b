/*
 * Binds a TranslateExampleActivity to a Runnable whose run calls one of ten static methods on it,
 * chosen by the selector. Selectors 0 to 2 call disableAsrDirButton, reenableAsrDirButton and
 * enableAsrDirButton. Selectors 3 to 8 call runTestAllTask, runAsr, runAsrFile, runAsrDir,
 * runAsrT1 and runAsrWithT1StereoSound in that order. Any other value calls runVadFile.
 */
package co.rendania.example;

public final class TranslateActivityTask implements Runnable {
    public final TranslateExampleActivity activity;
    // Chooses which activity task this instance runs.
    public final int selector;

    /**
     * The arguments come as the activity and then the selector, the same order TestActivityTask
     * uses.
     */
    public TranslateActivityTask(TranslateExampleActivity translateExampleActivity, int selector) {
        this.selector = selector;
        this.activity = translateExampleActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                TranslateExampleActivity.disableAsrDirButton(this.activity);
                return;
            case 1:
                TranslateExampleActivity.reenableAsrDirButton(this.activity);
                return;
            case 2:
                TranslateExampleActivity.enableAsrDirButton(this.activity);
                return;
            case 3:
                TranslateExampleActivity.runTestAllTask(this.activity);
                return;
            case 4:
                TranslateExampleActivity.runAsr(this.activity);
                return;
            case 5:
                TranslateExampleActivity.runAsrFile(this.activity);
                return;
            case 6:
                TranslateExampleActivity.runAsrDir(this.activity);
                return;
            case 7:
                TranslateExampleActivity.runAsrT1(this.activity);
                return;
            case 8:
                TranslateExampleActivity.runAsrWithT1StereoSound(this.activity);
                return;
            // Selector 9 and every unlisted value, negatives included, reach runVadFile.
            default:
                TranslateExampleActivity.runVadFile(this.activity);
                return;
        }
    }
}
