/*
 * Routes a view click to the static onViewClick handler of one of eight screens. The screen is
 * chosen by the type code fixed at construction. The stored BaseActivity is cast to that screen's
 * class on every click, so the code and the activity passed in must match or the cast throws
 * ClassCastException.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

import com.rendania.upup.comm.base.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int type;

    public ActivityClickListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                JoinFacebookActivity.onViewClick((JoinFacebookActivity) this.activity, view);
                return;
            case 1:
                MineActivity.onViewClick((MineActivity) this.activity, view);
                return;
            case 2:
                MineBugSuccessActivity.onViewClick((MineBugSuccessActivity) this.activity, view);
                return;
            case 3:
                MineCouponActivity.onViewClick((MineCouponActivity) this.activity, view);
                return;
            case 4:
                MineExchangeFishActivity.onViewClick((MineExchangeFishActivity) this.activity, view);
                return;
            case 5:
                MineFeedBackSuccessActivity.onViewClick((MineFeedBackSuccessActivity) this.activity, view);
                return;
            case 6:
                MineOfficialAccountActivity.onViewClick((MineOfficialAccountActivity) this.activity, view);
                return;
            // Any code other than 0 through 6 lands here, so an out-of-range value such as 9 still
            // reaches the push settings handler instead of being ignored.
            default:
                PushSettingActivity.onViewClick((PushSettingActivity) this.activity, view);
                return;
        }
    }
}
