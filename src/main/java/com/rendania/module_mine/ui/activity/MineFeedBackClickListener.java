/*
 * Routes feedback-screen clicks to MineFeedBackActivity, giving each handler the stored activity
 * and the clicked view. Index 0 sends feedback through onSendFeedBackClick, and every other index
 * runs onBackClick.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class MineFeedBackClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MineFeedBackActivity activity;

    public MineFeedBackClickListener(MineFeedBackActivity mineFeedBackActivity, int i) {
        this.caseIndex = i;
        this.activity = mineFeedBackActivity;
    }

    @Override
    public final void onClick(View view) {
        MineFeedBackActivity mineFeedBackActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                MineFeedBackActivity.onSendFeedBackClick(mineFeedBackActivity, view);
                return;
            // Any index except 0, negatives included, lands here.
            default:
                MineFeedBackActivity.onBackClick(mineFeedBackActivity, view);
                return;
        }
    }
}
