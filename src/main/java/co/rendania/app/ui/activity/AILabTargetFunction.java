/*
 * Adapts three unrelated zero-argument callbacks to Kotlin's Function0: caseIndex, fixed at
 * construction, picks which static accessor invoke calls, and target is cast to that accessor's
 * owner type only when invoke runs.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.ui.fragment.setting.BottomCustomTransSettingFragment;

import kotlin.jvm.functions.Function0;

public final class AILabTargetFunction implements Function0 {
    public final int caseIndex;
    public final Object target;

    public AILabTargetFunction(Object target, int index) {
        this.caseIndex = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.caseIndex;
        Object target = this.target;
        switch (index) {
            case 0:
                return AILabTabActivity.access$closeActivity((AILabTabActivity) target);
            case 1:
                return IxleFenSettingActivity.access$startCustomTransDownload((BottomCustomTransSettingFragment) target);
            // Any index other than 0 or 1, negative ones included, lands here, so the target must
            // then be a SessionInteractionDialogs or the cast throws ClassCastException.
            default:
                return SessionInteractionDialogs.access$openExperienceResearch((SessionInteractionDialogs) target);
        }
    }
}
