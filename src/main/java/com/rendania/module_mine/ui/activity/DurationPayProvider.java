/*
 * Wraps four DurationPayActivity static operations as a no-argument Function0 so they can be
 * passed where one is expected. The index picks the operation, the held activity is its only
 * argument, and whatever it returns comes back as Object.
 */
package com.rendania.module_mine.ui.activity;

import kotlin.jvm.functions.Function0;

public final class DurationPayProvider implements Function0 {
    public final int caseIndex;
    public final DurationPayActivity activity;

    public DurationPayProvider(DurationPayActivity durationPayActivity, int i) {
        this.caseIndex = i;
        this.activity = durationPayActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return DurationPayActivity.openCouponPopupIfAvailable(this.activity);
            case 1:
                return DurationPayActivity.retryRequestData(this.activity);
            case 2:
                return DurationPayActivity.createDurationPriceAdapter(this.activity);
            default:
                return DurationPayActivity.createPayInfoTips(this.activity);
        }
    }
}
