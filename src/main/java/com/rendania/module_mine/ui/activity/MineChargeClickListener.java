/*
 * One listener class serves four buttons: the int given at construction picks which static
 * MineChargeActivity handler gets the activity and the clicked view.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class MineChargeClickListener
        implements View.OnClickListener {
    public final int action;
    public final MineChargeActivity activity;

    public MineChargeClickListener(MineChargeActivity mineChargeActivity, int i) {
        this.action = i;
        this.activity = mineChargeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 map to onPayMethodClick, onContinueClick and openExchangeFish; any
        // other code, such as 3 or -1, falls through to onQuestionClick.
        switch (this.action) {
            case 0:
                MineChargeActivity.onPayMethodClick(this.activity, view);
                return;
            case 1:
                MineChargeActivity.onContinueClick(this.activity, view);
                return;
            case 2:
                MineChargeActivity.openExchangeFish(this.activity, view);
                return;
            default:
                MineChargeActivity.onQuestionClick(this.activity, view);
                return;
        }
    }
}
