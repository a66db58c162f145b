/*
 * Click listener bound to a MusicModeLCActivity; caseIndex picks which of four accessors receives
 * the activity and the clicked view: 0 exit, 1 AI select menu, 2 floating close, anything else
 * more.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class MusicModeLCClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MusicModeLCActivity activity;

    public MusicModeLCClickListener(MusicModeLCActivity musicModeLCActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeLCActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        MusicModeLCActivity musicModeLCActivity = this.activity;
        switch (index) {
            case 0:
                MusicModeLCActivity.access$onExitClick(musicModeLCActivity, view);
                return;
            case 1:
                MusicModeLCActivity.access$showAiSelectMenu(musicModeLCActivity, view);
                return;
            case 2:
                MusicModeLCActivity.access$onFloatCloseClick(musicModeLCActivity, view);
                return;
            // Index 3 and every value below 0 or above 2 land here, so an out-of-range index acts
            // as the more button instead of throwing.
            default:
                MusicModeLCActivity.access$onMoreClick(musicModeLCActivity, view);
                return;
        }
    }
}
