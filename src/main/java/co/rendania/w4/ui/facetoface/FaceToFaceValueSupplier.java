/*
 * Adapts twenty-three no-argument members of FaceToFaceActivity, and of the nested class
 * FaceToFaceActivity$workModeChangedEvent$1$1, to Kotlin's Function0 so one class can stand in for
 * many separate lambdas. The index given at construction selects the member, and invoke returns
 * its result unchanged. The same type therefore yields both objects built by the create members
 * and the results of action members.
 */
package co.rendania.w4.ui.facetoface;

import kotlin.jvm.functions.Function0;

/** Invokes the activity member selected by the case index. */
public final class FaceToFaceValueSupplier implements Function0 {
    /**
     * Must match the index used by the code that constructs each supplier; renumbering the cases
     * would make existing suppliers run a different member.
     */
    public final int caseIndex;
    public final FaceToFaceActivity activity;

    public FaceToFaceValueSupplier(FaceToFaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Index 0 reaches the nested class and 1 to 21 call FaceToFaceActivity directly. Any other
        // value, such as 22 or -1, runs createSideBySideLeftAdapter, so the supplier returns an
        // adapter instead of an action result.
        switch (caseIndex) {
            case 0:
                return FaceToFaceActivity$workModeChangedEvent$1$1.finishActivity(activity);
            case 1:
                return FaceToFaceActivity.createSideBySideRightAdapter(activity);
            case 2:
                return FaceToFaceActivity.createFaceToFaceModeBinding(activity);
            case 3:
                return FaceToFaceActivity.createSideBySideModeBinding(activity);
            case 4:
                return FaceToFaceActivity.createOnboardingOverlay(activity);
            case 5:
                return FaceToFaceActivity.onPendingRecordingCleared(activity);
            case 6:
                return FaceToFaceActivity.onStartRecordingRequested(activity);
            case 7:
                return FaceToFaceActivity.onLanguageSwapped(activity);
            case 8:
                return FaceToFaceActivity.onLanguageSwapFailed(activity);
            case 9:
                return FaceToFaceActivity.startKeepAliveServiceAction(activity);
            case 10:
                return FaceToFaceActivity.showOtherLanguageDialogAction(activity);
            case 11:
                return FaceToFaceActivity.showSelfLanguageDialogAction(activity);
            case 12:
                return FaceToFaceActivity.onSwapLanguageClick(activity);
            case 13:
                return FaceToFaceActivity.switchToFaceToFaceMode(activity);
            case 14:
                return FaceToFaceActivity.onMuteClick(activity);
            case 15:
                return FaceToFaceActivity.onSettingsClick(activity);
            case 16:
                return FaceToFaceActivity.onToggleRecordingRequested(activity);
            case 17:
                return FaceToFaceActivity.finishOnBleDisconnect(activity);
            case 18:
                return FaceToFaceActivity.startRecordingAction(activity);
            case 19:
                return FaceToFaceActivity.createStandardAdapter(activity);
            case 20:
                return FaceToFaceActivity.createFaceToFaceTopAdapter(activity);
            case 21:
                return FaceToFaceActivity.createFaceToFaceBottomAdapter(activity);
            default:
                return FaceToFaceActivity.createSideBySideLeftAdapter(activity);
        }
    }
}
