/*
 * Function0 that captures a label, an enabled flag, the settings activity and its view binding,
 * and on invoke hands all four to either the refine-state or the AI-model-state helper, chosen by
 * caseIndex.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding;

import kotlin.jvm.functions.Function0;

public final class IxleFenSettingAiModelFunction implements Function0 {
    public final int caseIndex;
    /**
     * Captured at construction and passed through unchanged, so invoke acts on the values current
     * when the function was created, not on later ones.
     */
    public final String label;
    public final boolean enabled;
    public final IxleFenSettingActivity activity;
    public final ActivityIxlefenSettingBinding binding;

    public IxleFenSettingAiModelFunction(String label, boolean enabled, IxleFenSettingActivity ixleFenSettingActivity, ActivityIxlefenSettingBinding activityIxlefenSettingBinding, int index) {
        this.caseIndex = index;
        this.label = label;
        this.enabled = enabled;
        this.activity = ixleFenSettingActivity;
        this.binding = activityIxlefenSettingBinding;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.caseIndex;
        IxleFenSettingActivity ixleFenSettingActivity = this.activity;
        ActivityIxlefenSettingBinding activityIxlefenSettingBinding = this.binding;
        switch (index) {
            case 0:
                return IxleFenSettingActivity$initAiModelAndRefine$1$2.applyRefineState(this.label, this.enabled, ixleFenSettingActivity, activityIxlefenSettingBinding);
            default:
                return IxleFenSettingActivity$initAiModelAndRefine$2$1.applyAiModelState(this.label, this.enabled, ixleFenSettingActivity, activityIxlefenSettingBinding);
        }
    }
}
