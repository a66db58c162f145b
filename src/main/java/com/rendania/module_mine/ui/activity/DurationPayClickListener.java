/*
 * Routes clicks on the duration payment screen to four static DurationPayActivity handlers,
 * passing the stored activity and the clicked view. The construction index selects the handler: 0
 * to 2 are fixed, and every other value takes the default path.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class DurationPayClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final DurationPayActivity activity;

    public DurationPayClickListener(DurationPayActivity durationPayActivity, int i) {
        this.caseIndex = i;
        this.activity = durationPayActivity;
    }

    @Override
    public final void onClick(View view) {
        DurationPayActivity durationPayActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                DurationPayActivity.dismissPayAlert(durationPayActivity, view);
                return;
            case 1:
                DurationPayActivity.openExchangeFish(durationPayActivity, view);
                return;
            case 2:
                DurationPayActivity.dismissCouponDialog(durationPayActivity, view);
                return;
            // Index 3, or any value outside 0 to 2, reaches dismissCouponAndRecount.
            default:
                DurationPayActivity.dismissCouponAndRecount(durationPayActivity, view);
                return;
        }
    }
}
