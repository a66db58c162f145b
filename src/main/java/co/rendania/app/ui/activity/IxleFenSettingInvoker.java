package co.rendania.app.ui.activity;

import kotlin.jvm.functions.Function0;

/**
 * Dispatches on caseIndex to one of two IxleFenSettingActivity callbacks. Index 0 runs
 * onCustomTransClosed; every other value creates the volume change helper.
 */
public final class IxleFenSettingInvoker implements Function0 {
    public final int caseIndex;
    public final IxleFenSettingActivity activity;

    public IxleFenSettingInvoker(IxleFenSettingActivity ixleFenSettingActivity, int index) {
        this.caseIndex = index;
        this.activity = ixleFenSettingActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.caseIndex;
        IxleFenSettingActivity ixleFenSettingActivity = this.activity;
        switch (index) {
            case 0:
                return IxleFenSettingActivity.access$onCustomTransClosed(ixleFenSettingActivity);
            default:
                return IxleFenSettingActivity.access$createVolumeChangeHelper(ixleFenSettingActivity);
        }
    }
}
