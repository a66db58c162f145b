/*
 * No-argument function holding a BaseActivity, whose index picks one of ten static operations
 * spread across several activity classes. Each operation receives the held activity cast to its
 * own type. The index and the activity type must agree, or the cast throws ClassCastException; for
 * example, index 6 fails with anything but a MineCouponActivity.
 */
package com.rendania.module_mine.ui.activity;

import com.rendania.upup.comm.base.BaseActivity;

import kotlin.jvm.functions.Function0;

public final class RecordDataInitializer implements Function0 {
    public final int caseIndex;
    public final BaseActivity activity;

    public RecordDataInitializer(BaseActivity baseActivity, int i) {
        this.caseIndex = i;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return CancelAccountActivity.createFacebookLoginButton((CancelAccountActivity) this.activity);
            case 1:
                return DurationCostDetailActivity.readRecordData((DurationCostDetailActivity) this.activity);
            case 2:
                return DurationExpiredActivity.createAdapter((DurationExpiredActivity) this.activity);
            case 3:
                return DurationExpiredDetailsActivity.loadDurationItem((DurationExpiredDetailsActivity) this.activity);
            case 4:
                return MineChargeActivity.onRetryRequest((MineChargeActivity) this.activity);
            case 5:
                return MineCleanDetailActivity.readToActivityExtra((MineCleanDetailActivity) this.activity);
            case 6:
                return MineCouponActivity.resumeActivity((MineCouponActivity) this.activity);
            case 7:
                return MineCouponUsedActivity.requestDataOnInit((MineCouponUsedActivity) this.activity);
            case 8:
                return MineDurationDetailsActivity.openExpiredPage((MineDurationDetailsActivity) this.activity);
            // Index 9 and every unlisted value cast the activity to MineFeedBackActivity and call
            // loadFeedBackList.
            default:
                return MineFeedBackActivity.loadFeedBackList((MineFeedBackActivity) this.activity);
        }
    }
}
