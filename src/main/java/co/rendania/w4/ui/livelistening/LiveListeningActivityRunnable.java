/*
 * Runnable that performs one of three LiveListeningActivity actions, fixed by the mode passed to
 * the constructor.
 */
package co.rendania.w4.ui.livelistening;

public final class LiveListeningActivityRunnable implements Runnable {
    public final LiveListeningActivity owner;
    public final int mode;

    public LiveListeningActivityRunnable(LiveListeningActivity liveListeningActivity, int mode) {
        this.mode = mode;
        this.owner = liveListeningActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 sets up the translation list and 1 hides the title layout. Every other value, for
        // example 2, hides the bottom bar.
        switch (this.mode) {
            case 0:
                LiveListeningActivity.setupTranslationList(this.owner);
                return;
            case 1:
                LiveListeningActivity.hideTitleLayout(this.owner);
                return;
            default:
                LiveListeningActivity.hideBottomBar(this.owner);
                return;
        }
    }
}
