/*
 * Packs three no-argument callbacks on one IxleFenFindEarbudsActivity into a single Function0
 * class. The classId fixed at construction picks which static method of the activity invoke
 * forwards to, and that method's result is returned unchanged.
 */
package com.rendania.module_home.ui.activity;

import kotlin.jvm.functions.Function0;

public final class FindEarbudsLambda implements Function0 {
    public final int classId;
    public final IxleFenFindEarbudsActivity activity;

    public FindEarbudsLambda(IxleFenFindEarbudsActivity ixleFenFindEarbudsActivity, int i) {
        this.classId = i;
        this.activity = ixleFenFindEarbudsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        IxleFenFindEarbudsActivity ixleFenFindEarbudsActivity = this.activity;
        switch (i) {
            case 0:
                return IxleFenFindEarbudsActivity.finishActivity(ixleFenFindEarbudsActivity);
            case 1:
                return IxleFenFindEarbudsActivity.toggleLeftEarbud(ixleFenFindEarbudsActivity);
            // Every id other than 0 and 1 lands here, so 2 and 7 alike call toggleRightEarbud.
            default:
                return IxleFenFindEarbudsActivity.toggleRightEarbud(ixleFenFindEarbudsActivity);
        }
    }
}
