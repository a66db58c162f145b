/*
 * Packs a boolean and a translate activity into a Function0 that calls a mute-toggle callback on
 * one of three activity classes. The general constructor takes the kind explicitly, while the
 * LiveListeningActivity constructor fixes it at 2, which reaches the default branch.
 */
package co.rendania.w4.ui.facetoface;

import co.rendania.app.ui.activity.BaseTranslateActivity;
import co.rendania.w4.ui.facetoface.dualearbud.DualEarbudsActivity;
import co.rendania.w4.ui.livelistening.LiveListeningActivity;

import kotlin.jvm.functions.Function0;

/** Case 0: face-to-face; 1: dual-earbud; otherwise live listening. */
public final class FaceToFaceBooleanSupplier implements Function0 {
    /**
     * Any value other than 0 and 1 behaves like 2.
     */
    public final int kind;
    public final boolean flag;
    public final BaseTranslateActivity activity;

    public FaceToFaceBooleanSupplier(boolean flag, BaseTranslateActivity activity, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.activity = activity;
    }

    public FaceToFaceBooleanSupplier(LiveListeningActivity activity, boolean flag) {
        this.kind = 2;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each branch downcasts, so kind must match the activity's real class; the first
                // two callees take the flag first, the third takes it last.
                return FaceToFaceActivity.onMuteToggledResult(flag, (FaceToFaceActivity) activity);
            case 1:
                return DualEarbudsActivity.onMuteToggled(flag, (DualEarbudsActivity) activity);
            default:
                return LiveListeningActivity.onTranslationMuteToggled((LiveListeningActivity) activity, flag);
        }
    }
}
