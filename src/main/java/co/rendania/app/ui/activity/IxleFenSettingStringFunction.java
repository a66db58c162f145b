/*
 * Function1 holding only the settings binding; invoke casts its argument to String and passes it
 * with the binding to a static accessor that applies a voice drawable, the other-voice one at
 * index 0 and the self-voice one otherwise.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding;

import kotlin.jvm.functions.Function1;

public final class IxleFenSettingStringFunction implements Function1 {
    public final int caseIndex;
    public final ActivityIxlefenSettingBinding binding;

    public IxleFenSettingStringFunction(ActivityIxlefenSettingBinding activityIxlefenSettingBinding, int index) {
        this.caseIndex = index;
        this.binding = activityIxlefenSettingBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int index = this.caseIndex;
        ActivityIxlefenSettingBinding activityIxlefenSettingBinding = this.binding;
        switch (index) {
            case 0:
                // A non-String argument throws ClassCastException; null passes the cast.
                return IxleFenSettingActivity.access$applyOtherVoiceDrawable(activityIxlefenSettingBinding, (String) value);
            default:
                return IxleFenSettingActivity.access$applySelfVoiceDrawable(activityIxlefenSettingBinding, (String) value);
        }
    }
}
