/*
 * Supplies DurationIncreaseActivity data on demand. Index 0 returns the activity's record data and
 * any other index returns its order data, each read through a static accessor on the held
 * activity.
 */
package com.rendania.module_mine.ui.activity;

import kotlin.jvm.functions.Function0;

public final class DurationDataSupplier implements Function0 {
    public final int caseIndex;
    public final DurationIncreaseActivity activity;

    public DurationDataSupplier(DurationIncreaseActivity durationIncreaseActivity, int i) {
        this.caseIndex = i;
        this.activity = durationIncreaseActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return DurationIncreaseActivity.getRecordDataOf(this.activity);
            default:
                return DurationIncreaseActivity.getOrderDataOf(this.activity);
        }
    }
}
