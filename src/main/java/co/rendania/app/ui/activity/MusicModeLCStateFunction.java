/*
 * Function0 bound to one MusicModeLCActivity; invoke calls whichever of ten static accessors
 * caseIndex names and returns its result unchanged, so indexes 7 to 9 hand back what the create
 * accessors build while the others run actions.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class MusicModeLCStateFunction implements Function0 {
    public final int caseIndex;
    public final MusicModeLCActivity activity;

    public MusicModeLCStateFunction(MusicModeLCActivity musicModeLCActivity, int index) {
        this.caseIndex = index;
        this.activity = musicModeLCActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each index is a fixed contract with the code that constructs these instances, so
        // renumbering a case changes which action those callers trigger.
        switch (this.caseIndex) {
            case 0:
                return MusicModeLCActivity.access$onInitPermissionDialog(this.activity);
            case 1:
                return MusicModeLCActivity.access$onPermissionGranted(this.activity);
            case 2:
                return MusicModeLCActivity.access$onPermissionDenied(this.activity);
            case 3:
                return MusicModeLCActivity.access$onVolumeTick(this.activity);
            case 4:
                return MusicModeLCActivity.access$resumeIfPlaying(this.activity);
            case 5:
                return MusicModeLCActivity.access$openMusicQuestion(this.activity);
            case 6:
                return MusicModeLCActivity.access$hideTimeGroupAndStart(this.activity);
            case 7:
                return MusicModeLCActivity.access$createPhoneAdapter(this.activity);
            case 8:
                return MusicModeLCActivity.access$createEarbudsAdapter(this.activity);
            // Index 9 and any value outside 0 to 8 reach createMusicHelper.
            default:
                return MusicModeLCActivity.access$createMusicHelper(this.activity);
        }
    }
}
