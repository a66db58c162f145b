/*
 * Adapts a two-argument volume callback to Kotlin's Function2, unboxing the Float and Integer
 * arguments before forwarding them, with the stored activity, to a static handler chosen by
 * caseIndex.
 */
package co.rendania.app.ui.activity;

import com.rendania.upup.comm.base.BaseActivity;

import kotlin.jvm.functions.Function2;

/**
 * Index 0 needs a BaseTranslateActivity and every other value a IxleFenSettingActivity. Any other
 * activity throws ClassCastException.
 */
public final class BaseActivityFloatIntFunction implements Function2 {
    public final int caseIndex;
    public final BaseActivity activity;

    public BaseActivityFloatIntFunction(BaseActivity baseActivity, int index) {
        this.caseIndex = index;
        this.activity = baseActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int index = this.caseIndex;
        BaseActivity baseActivity = this.activity;
        // Unboxing happens before the switch, so a null or wrongly typed argument throws for every
        // index, before the activity cast is even tried.
        float floatValue = ((Float) first).floatValue();
        int intValue = ((Integer) second).intValue();
        switch (index) {
            case 0:
                return BaseTranslateActivity.forwardVolumeChange((BaseTranslateActivity) baseActivity, floatValue, intValue);
            default:
                return IxleFenSettingActivity.access$onSystemVolumeChanged((IxleFenSettingActivity) baseActivity, floatValue, intValue);
        }
    }
}
