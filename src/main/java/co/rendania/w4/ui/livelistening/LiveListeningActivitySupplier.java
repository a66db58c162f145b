/*
 * Kotlin Function0 that lets one class stand for eighteen no-argument callbacks on a
 * LiveListeningActivity. The mode given at construction selects which one invoke() runs, and
 * whatever that method returns is passed back unchanged.
 */
package co.rendania.w4.ui.livelistening;

import kotlin.jvm.functions.Function0;

public final class LiveListeningActivitySupplier implements Function0 {
    public final LiveListeningActivity owner;
    public final int mode;

    public LiveListeningActivitySupplier(LiveListeningActivity liveListeningActivity, int mode) {
        this.mode = mode;
        this.owner = liveListeningActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Modes 0 through 16 each map to one method. Every other value, including 17 and any
        // negative number, falls to showRecap.
        switch (this.mode) {
            case 0:
                // Unlike the other branches, this one calls a method on
                // LiveListeningActivity$workModeChangedEvent$1$1, still passing the activity as
                // its argument.
                return LiveListeningActivity$workModeChangedEvent$1$1.workModeChangedEvent$lambda$3$finishActivity(this.owner);
            case 1:
                return LiveListeningActivity.finishOnBleDisconnect(this.owner);
            case 2:
                return LiveListeningActivity.openIxleFenSettings(this.owner);
            case 3:
                return LiveListeningActivity.toggleRecordingFromUi(this.owner);
            case 4:
                return LiveListeningActivity.showOtherLanguageDialogFromIcon(this.owner);
            case 5:
                return LiveListeningActivity.showOtherLanguageDialog(this.owner);
            case 6:
                return LiveListeningActivity.showSelfLanguageDialogFromRight(this.owner);
            case 7:
                return LiveListeningActivity.startRecordingFromToggle(this.owner);
            case 8:
                return LiveListeningActivity.showSelfLanguageDialog(this.owner);
            case 9:
                return LiveListeningActivity.swapLanguagesFromUi(this.owner);
            case 10:
                return LiveListeningActivity.toggleTranslationMuteFromUi(this.owner);
            case 11:
                return LiveListeningActivity.switchToTranslationPage(this.owner);
            case 12:
                return LiveListeningActivity.resetRecordingState(this.owner);
            case 13:
                return LiveListeningActivity.startRecordingFromObserver(this.owner);
            case 14:
                return LiveListeningActivity.onLanguagesSwapped(this.owner);
            case 15:
                return LiveListeningActivity.onLanguagesSwapFailed(this.owner);
            case 16:
                return LiveListeningActivity.startKeepAliveServiceBound(this.owner);
            // Reached for 17 as well as for any mode outside 0 to 16, so an unexpected mode shows
            // the recap.
            default:
                return LiveListeningActivity.showRecap(this.owner);
        }
    }
}
