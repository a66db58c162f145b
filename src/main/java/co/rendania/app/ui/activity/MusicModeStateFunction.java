/*
 * Function0 bound to one MusicModeActivity; invoke calls the one of nine static accessors named by
 * caseIndex and returns its result, matching the LC variant except that a single createAdapter at
 * index 7 replaces the separate phone and earbuds adapters.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MusicModeStateFunction implements Function0 {
    public final int caseIndex;
    public final MusicModeActivity activity;

    public MusicModeStateFunction(MusicModeActivity musicModeActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return MusicModeActivity.access$onInitPermissionDialog(this.activity);
            case 1:
                return MusicModeActivity.access$onPermissionGranted(this.activity);
            case 2:
                return MusicModeActivity.access$onPermissionDenied(this.activity);
            case 3:
                return MusicModeActivity.access$onVolumeTick(this.activity);
            case 4:
                return MusicModeActivity.access$resumeIfPlaying(this.activity);
            case 5:
                return MusicModeActivity.access$openMusicQuestion(this.activity);
            case 6:
                return MusicModeActivity.access$hideTimeGroupAndStart(this.activity);
            case 7:
                return MusicModeActivity.access$createAdapter(this.activity);
            // Index 8 and any value outside 0 to 7 reach createMusicHelper; in the LC variant that
            // helper sits at index 9, so the two classes' indexes are not interchangeable.
            default:
                return MusicModeActivity.access$createMusicHelper(this.activity);
        }
    }
}
