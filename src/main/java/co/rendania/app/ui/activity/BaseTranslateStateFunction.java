/*
 * Function0 bound to one BaseTranslateActivity, its only input; invoke calls one of three static
 * accessors on it, picked by caseIndex, and returns that accessor's result unchanged.
 */
package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

public final class BaseTranslateStateFunction implements Function0 {
    public final int caseIndex;
    public final BaseTranslateActivity activity;

    public BaseTranslateStateFunction(BaseTranslateActivity baseTranslateActivity, int index) {
        this.caseIndex = index;
        this.activity = baseTranslateActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.caseIndex;
        BaseTranslateActivity baseTranslateActivity = this.activity;
        switch (index) {
            case 0:
                return BaseTranslateActivity.forwardStopTranslatingForPaywall(baseTranslateActivity);
            case 1:
                return BaseTranslateActivity.access$createVolumeChangeHelper(baseTranslateActivity);
            // Every index other than 0 and 1 reaches this branch, negative values included.
            default:
                return BaseTranslateActivity.access$resolveModeName(baseTranslateActivity);
        }
    }
}
