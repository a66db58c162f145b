/*
 * Packages three activity tasks as Runnables so they can be queued wherever a Runnable is
 * accepted: scrolling the left list to the bottom, finishing recording, and starting onboarding.
 */
package co.rendania.w4.ui.facetoface.dualearbud;

// Runs the activity task chosen by kind.
public final class DualEarbudsRunnable implements Runnable {
    public final int kind;
    public final DualEarbudsActivity activity;

    public DualEarbudsRunnable(DualEarbudsActivity dualEarbudsActivity, int i) {
        this.kind = i;
        this.activity = dualEarbudsActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DualEarbudsActivity.scrollLeftListToBottom(this.activity);
                return;
            case 1:
                DualEarbudsActivity.onRecordingFinished(this.activity);
                return;
            // Every kind other than 0 and 1 starts the deferred onboarding.
            default:
                DualEarbudsActivity.startOnboardingDeferred(this.activity);
                return;
        }
    }
}
