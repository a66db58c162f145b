/*
 * Acts as a no-argument supplier whose index, set once at construction, picks which static factory
 * on one of several activities produces the returned object. It holds no activity reference, so
 * each case is a static call with no arguments.
 */
package com.rendania.module_mine.ui.activity;

import kotlin.jvm.functions.Function0;

public final class AdapterInitializer implements Function0 {
    public final int caseIndex;

    public AdapterInitializer(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return CancelAccountActivity.getUserInfoFromLogin();
            case 1:
                return DurationCostDetailActivity.createAdapter();
            case 2:
                return MineContactUsActivity.defaultContactPhoneNumber();
            case 3:
                return MineDurationDetailsActivity.createAdapter();
            case 4:
                return MineOfflinePkgActivity.createFreeDownloadList();
            // Index 5 and above, and any negative index, all return the paid download list.
            default:
                return MineOfflinePkgActivity.createPaidDownloadList();
        }
    }
}
