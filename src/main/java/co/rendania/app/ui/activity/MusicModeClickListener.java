package co.rendania.app.ui.activity;

import android.view.View;

/**
 * Click listener for MusicModeActivity that routes each click, with its view, to one of four
 * accessors, for exit, the AI menu, floating close and more, chosen by caseIndex.
 */
public final class MusicModeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MusicModeActivity activity;

    public MusicModeClickListener(MusicModeActivity musicModeActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int index = this.caseIndex;
        MusicModeActivity musicModeActivity = this.activity;
        switch (index) {
            case 0:
                MusicModeActivity.access$onExitClick(musicModeActivity, view);
                return;
            case 1:
                MusicModeActivity.access$showAiSelectMenu(musicModeActivity, view);
                return;
            case 2:
                MusicModeActivity.access$onFloatCloseClick(musicModeActivity, view);
                return;
            // Index 3 and any value outside 0 to 2 reach onMoreClick, so an out-of-range index
            // triggers this action rather than an error.
            default:
                MusicModeActivity.access$onMoreClick(musicModeActivity, view);
                return;
        }
    }
}
