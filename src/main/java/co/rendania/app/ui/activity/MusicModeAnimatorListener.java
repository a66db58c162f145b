/*
 * Animator update listener that passes each frame's ValueAnimator, with the stored
 * MusicModeActivity, to one of two time-group height accessors chosen by caseIndex.
 */
package co.rendania.app.ui.activity;

import android.animation.ValueAnimator;

public final class MusicModeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int caseIndex;
    public final MusicModeActivity activity;

    public MusicModeAnimatorListener(MusicModeActivity musicModeActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int index = this.caseIndex;
        MusicModeActivity musicModeActivity = this.activity;
        switch (index) {
            case 0:
                MusicModeActivity.access$updateTimeGroupHeightOnEnd(musicModeActivity, valueAnimator);
                return;
            // Every index except 0 lands here, so two listeners with different indexes are needed
            // to reach both accessors.
            default:
                MusicModeActivity.access$updateTimeGroupHeight(musicModeActivity, valueAnimator);
                return;
        }
    }
}
