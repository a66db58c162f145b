/*
 * Adapts static members of SimulModeActivity, and of two classes whose names begin
 * SimulModeActivity$workModeChangedEvent, to Kotlin's no-argument Function0. One class can then
 * stand in for seventeen separate lambdas. The index given at construction picks which member
 * runs, and invoke returns that member's result unchanged.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

/** Invokes the activity member selected by the case index. */
public final class SimulModeValueSupplier implements Function0 {
    /**
     * Fixed at construction; a value outside 0 to 15 selects the default branch, not an error.
     */
    public final int caseIndex;
    public final SimulModeActivity activity;

    public SimulModeValueSupplier(SimulModeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Indices 0 and 1 call into the nested work-mode classes and 2 to 15 call
        // SimulModeActivity directly; any other index, such as 16 or -1, runs
        // onPendingRecordingCleared.
        switch (caseIndex) {
            case 0:
                return SimulModeActivity$workModeChangedEvent$2$1.clearNeedResendStartCmd(activity);
            case 1:
                return SimulModeActivity$workModeChangedEvent$2$1$1.finishActivity(activity);
            case 2:
                return SimulModeActivity.onExitConfirmed(activity);
            case 3:
                return SimulModeActivity.onExitCancelled(activity);
            case 4:
                return SimulModeActivity.onLanguageSwapped(activity);
            case 5:
                return SimulModeActivity.onSettingsClick(activity);
            case 6:
                return SimulModeActivity.onMuteClick(activity);
            case 7:
                return SimulModeActivity.onBleDisconnected(activity);
            case 8:
                return SimulModeActivity.startRecordingAction(activity);
            case 9:
                return SimulModeActivity.stopRecordingAction(activity);
            case 10:
                return SimulModeActivity.showSelfLanguageDialogAction(activity);
            case 11:
                return SimulModeActivity.showOtherLanguageDialogAction(activity);
            case 12:
                return SimulModeActivity.createMessageAdapter(activity);
            case 13:
                return SimulModeActivity.createOnboardingOverlay(activity);
            case 14:
                return SimulModeActivity.startKeepAliveServiceAction(activity);
            case 15:
                return SimulModeActivity.onSwapLanguageClick(activity);
            default:
                return SimulModeActivity.onPendingRecordingCleared(activity);
        }
    }
}
