/*
 * Same routing as the MusicModeActivity animator listener but bound to MusicModeLCActivity: each
 * frame passes the ValueAnimator to the time-group height accessor for index 0, or to the other
 * one for every other index.
 */
package co.rendania.app.ui.activity;

import android.animation.ValueAnimator;

public final class MusicModeLCAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final MusicModeLCActivity activity;

    public MusicModeLCAnimatorListener(MusicModeLCActivity musicModeLCActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeLCActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int index = this.caseIndex;
        MusicModeLCActivity musicModeLCActivity = this.activity;
        switch (index) {
            // The animator is passed through unread, so what it animates is set by the code that
            // registers this listener.
            case 0:
                MusicModeLCActivity.access$updateTimeGroupHeightOnEnd(musicModeLCActivity, valueAnimator);
                return;
            default:
                MusicModeLCActivity.access$updateTimeGroupHeight(musicModeLCActivity, valueAnimator);
                return;
        }
    }
}
