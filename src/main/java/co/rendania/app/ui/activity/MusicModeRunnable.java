/*
 * Runnable bound to a MusicModeActivity that, when run, calls its spectrum-bar setup for index 0
 * or its ready-tip check for any other index.
 */
package co.rendania.app.ui.activity;

public final class MusicModeRunnable implements Runnable {
    public final int caseIndex;
    public final MusicModeActivity activity;

    public MusicModeRunnable(MusicModeActivity musicModeActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.caseIndex;
        MusicModeActivity musicModeActivity = this.activity;
        // Only the activity is passed, so each run acts on its state at that moment.
        switch (index) {
            case 0:
                MusicModeActivity.access$initSpectrumBars(musicModeActivity);
                return;
            default:
                MusicModeActivity.access$showReadyTipIfNotPlaying(musicModeActivity);
                return;
        }
    }
}
