/*
 * Click listener that forwards a click to one of twenty static onControlClick handlers on
 * CommControlActivity, passing the activity and the clicked view. One class serves every control,
 * and the action number given at construction tells the controls apart.
 */
package com.rendania.upup.comm.ui;

import android.view.View;

public final class CommControlClickListener implements View.OnClickListener {
    /**
     * Selects the handler. It is fixed at construction, so one listener instance always dispatches
     * to the same handler.
     */
    public final int action;
    public final CommControlActivity activity;

    /**
     * The activity is held for the lifetime of this listener and passed to every handler call.
     */
    public CommControlClickListener(CommControlActivity commControlActivity, int i) {
        this.action = i;
        this.activity = commControlActivity;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so exactly one handler runs per click. Values
        // 0 through 18 map to the handler with the same number, for example 7 to onControlClick7.
        switch(this.action) {
            case 0:
                CommControlActivity.onControlClick0(this.activity, view);
                return;
            case 1:
                CommControlActivity.onControlClick1(this.activity, view);
                return;
            case 2:
                CommControlActivity.onControlClick2(this.activity, view);
                return;
            case 3:
                CommControlActivity.onControlClick3(this.activity, view);
                return;
            case 4:
                CommControlActivity.onControlClick4(this.activity, view);
                return;
            case 5:
                CommControlActivity.onControlClick5(this.activity, view);
                return;
            case 6:
                CommControlActivity.onControlClick6(this.activity, view);
                return;
            case 7:
                CommControlActivity.onControlClick7(this.activity, view);
                return;
            case 8:
                CommControlActivity.onControlClick8(this.activity, view);
                return;
            case 9:
                CommControlActivity.onControlClick9(this.activity, view);
                return;
            case 10:
                CommControlActivity.onControlClick10(this.activity, view);
                return;
            case 11:
                CommControlActivity.onControlClick11(this.activity, view);
                return;
            case 12:
                CommControlActivity.onControlClick12(this.activity, view);
                return;
            case 13:
                CommControlActivity.onControlClick13(this.activity, view);
                return;
            case 14:
                CommControlActivity.onControlClick14(this.activity, view);
                return;
            case 15:
                CommControlActivity.onControlClick15(this.activity, view);
                return;
            case 16:
                CommControlActivity.onControlClick16(this.activity, view);
                return;
            case 17:
                CommControlActivity.onControlClick17(this.activity, view);
                return;
            case 18:
                CommControlActivity.onControlClick18(this.activity, view);
                return;
            // Every other value falls through to onControlClick19: 19 itself, but also 20 or a
            // negative number.
            default:
                CommControlActivity.onControlClick19(this.activity, view);
                return;
        }
    }
}
