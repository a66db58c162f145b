/*
 * Runnable that, when run, calls one of two MusicModeLCActivity accessors: spectrum-bar setup for
 * index 0 and the ready-tip check for any other index.
 */
package co.rendania.app.ui.activity;

public final class MusicModeLCRunnable implements Runnable {
    public final int caseIndex;
    public final MusicModeLCActivity activity;

    public MusicModeLCRunnable(MusicModeLCActivity musicModeLCActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeLCActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = this.caseIndex;
        MusicModeLCActivity musicModeLCActivity = this.activity;
        // Only the activity reaches the accessor, so each run acts on its state at that moment.
        switch (index) {
            case 0:
                MusicModeLCActivity.access$initSpectrumBars(musicModeLCActivity);
                return;
            default:
                MusicModeLCActivity.access$showReadyTipIfNotPlaying(musicModeLCActivity);
                return;
        }
    }
}
