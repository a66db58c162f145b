/*
 * Routes thirty zero-argument callbacks through one Function0 type: the constructor stores only an
 * index, and invoke switches on it to call a static accessor on one of several activities or view
 * models, returning whatever that accessor returns. Nothing else is captured, so instances hold no
 * reference to any activity or view model, and the same index always reaches the same accessor.
 */
package co.rendania.app.ui.activity;

import co.rendania.w4.ui.facetoface.FaceToFaceActivity;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsActivity;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsVadSilenceGate;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsViewModel;
import co.rendania.w4.ui.facetoface.vm.FaceToFaceViewModel;

import kotlin.jvm.functions.Function0;

public final class ActivityFactoryFunction implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 28 map to the numbered cases, and every other value,
     * negative or large, reaches the final FaceToFaceViewModel accessor.
     */
    public final int caseIndex;

    public ActivityFactoryFunction(int index) {
        this.caseIndex = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Return types differ from branch to branch, so a caller that casts the result must pair
        // each instance's index with the accessor that yields the type it expects.
        switch (this.caseIndex) {
            case 0:
                return CallTransModeActivity.access$createFloatAdapter();
            case 1:
                return CallTransModeActivity.access$createUseTipDialog();
            case 2:
                return CallTransModeLCActivity.access$createFloatAdapter();
            case 3:
                return CallTransModeLCActivity.access$createUseTipDialog();
            case 4:
                return CallTransModeLCActivity.access$trackFloatGoToEnableAgain();
            case 5:
                return CallTransModeLCActivity.access$trackFloatGoToEnable();
            case 6:
                return ListenLCModeActivity.access$onAudioPermissionDenied();
            case 7:
                return ListenLCModeActivity.access$onPlayPermissionDenied();
            case 8:
                // Unlike its neighbours, this branch calls a plain static method rather than an
                // access$ accessor; it still takes no argument.
                return IxleFenAiSummaryActivity.getHistoryEntityFromIntent();
            case 9:
                return MusicModeActivity.access$createSourceAdapter();
            case 10:
                return MusicModeActivity.access$createTargetAdapter();
            case 11:
                return MusicModeLCActivity.access$createSourceAdapter();
            case 12:
                return MusicModeLCActivity.access$createTargetAdapter();
            case 13:
                return SettingActivity.access$loadProductSetting();
            case 14:
                return SimulLCModeActivity.access$onAudioPermissionDenied();
            case 15:
                return SimulModeActivity.access$onAudioPermissionDenied();
            case 16:
                return SimulModeActivity.access$onPlayPermissionDenied();
            case 17:
                return TranslateHistoryDetailActivity.access$readHistoryEntity();
            case 18:
                return TranslateHistoryDetailActivity.access$createMediaPlayer();
            case 19:
                return W4PlusLiveAiSummaryActivity.access$readSessionStartTime();
            case 20:
                return FaceToFaceActivity.access$logNotificationPermissionDenied();
            case 21:
                return FaceToFaceActivity.access$noOpUnit();
            case 22:
                return DualEarbudsActivity.access$logNotificationPermissionDenied();
            case 23:
                return DualEarbudsActivity.access$noOpAction();
            case 24:
                return DualEarbudsVadSilenceGate.access$systemTimeMillis();
            case 25:
                return DualEarbudsViewModel.access$createIxleFenModeUtil();
            case 26:
                return DualEarbudsViewModel.access$createAgoraModeUtil();
            case 27:
                return DualEarbudsViewModel.access$createSilenceGate();
            case 28:
                return FaceToFaceViewModel.access$createIxleFenModeUtil();
            // Reached by index 29 and by any value outside 0 to 28, so an out-of-range index
            // builds this object instead of throwing.
            default:
                return FaceToFaceViewModel.access$createAgoraModeUtil();
        }
    }
}
