/*
 * Lets one Function0 class stand in for many no-argument callbacks on the dual-earbud screen. The
 * constructor stores a target and a kind. invoke casts the target to the type that kind expects,
 * calls a static method with it and returns that method's result. Kinds 0 to 22 expect the
 * activity and cover exits, creation of adapters, bindings and the onboarding overlay, and user
 * actions; any other kind expects the view model and reads its session state.
 */
package co.rendania.w4.ui.facetoface.dualearbud;

import kotlin.jvm.functions.Function0;

// No-argument callback dispatched by kind to the activity or view model.
public final class DualEarbudsSupplier implements Function0 {
    public final int kind;
    /**
     * Untyped so one class can hold either the activity or the view model; passing the wrong type
     * for a kind shows up only as a ClassCastException inside invoke.
     */
    public final Object target;

    public DualEarbudsSupplier(Object that, int i) {
        this.kind = i;
        this.target = that;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 is the only case routed through a nested helper class rather than the
                // activity itself.
                return DualEarbudsActivity$workModeChangedEvent$1$1.finishActivity((DualEarbudsActivity) this.target);
            case 1:
                return DualEarbudsActivity.startKeepAliveIfNeeded((DualEarbudsActivity) this.target);
            case 2:
                return DualEarbudsActivity.onBleDisconnectedFinish((DualEarbudsActivity) this.target);
            case 3:
                // Kinds 3 through 10 build objects (list adapters, mode bindings, the onboarding
                // overlay) and hand what they build back to the caller.
                return DualEarbudsActivity.createStandardAdapter((DualEarbudsActivity) this.target);
            case 4:
                return DualEarbudsActivity.createFaceToFaceTopAdapter((DualEarbudsActivity) this.target);
            case 5:
                return DualEarbudsActivity.createFaceToFaceBottomAdapter((DualEarbudsActivity) this.target);
            case 6:
                return DualEarbudsActivity.createSideBySideLeftAdapter((DualEarbudsActivity) this.target);
            case 7:
                return DualEarbudsActivity.createSideBySideRightAdapter((DualEarbudsActivity) this.target);
            case 8:
                return DualEarbudsActivity.createFaceToFaceModeBinding((DualEarbudsActivity) this.target);
            case 9:
                return DualEarbudsActivity.createSideBySideModeBinding((DualEarbudsActivity) this.target);
            case 10:
                return DualEarbudsActivity.createOnboardingOverlay((DualEarbudsActivity) this.target);
            case 11:
                return DualEarbudsActivity.onLanguageSwapped((DualEarbudsActivity) this.target);
            case 12:
                return DualEarbudsActivity.onSwapLanguageFailed((DualEarbudsActivity) this.target);
            case 13:
                return DualEarbudsActivity.onSelfLanguageClick((DualEarbudsActivity) this.target);
            case 14:
                return DualEarbudsActivity.onOtherLanguageClick((DualEarbudsActivity) this.target);
            case 15:
                return DualEarbudsActivity.onSwapLanguageRequested((DualEarbudsActivity) this.target);
            case 16:
                return DualEarbudsActivity.onSwitchToFaceToFace((DualEarbudsActivity) this.target);
            case 17:
                return DualEarbudsActivity.onToggleMuteRequested((DualEarbudsActivity) this.target);
            case 18:
                return DualEarbudsActivity.onSettingClick((DualEarbudsActivity) this.target);
            case 19:
                return DualEarbudsActivity.onLeftTalkRequested((DualEarbudsActivity) this.target);
            case 20:
                return DualEarbudsActivity.onRightTalkRequested((DualEarbudsActivity) this.target);
            case 21:
                return DualEarbudsActivity.onPendingRecordingStart((DualEarbudsActivity) this.target);
            case 22:
                return DualEarbudsActivity.onStartRecordingRequested((DualEarbudsActivity) this.target);
            // The default, reached by 23 or by any value outside 0 to 22, is the only case whose
            // target is the view model.
            default:
                return DualEarbudsViewModel.getSessionState((DualEarbudsViewModel) this.target);
        }
    }
}
