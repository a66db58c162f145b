/*
 * When a popup closes, calls one of three activity methods chosen by the type code, casting the
 * stored BaseActivity to the class that code selects.
 */
package com.rendania.module_mine.ui.activity;

import android.widget.PopupWindow;

import com.rendania.upup.comm.base.BaseActivity;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final BaseActivity activity;
    public final int type;

    public PopupDismissListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onDismiss() {
        // Code 0 goes to DurationPayActivity and 1 to MineOfflinePkgActivity. Any other value goes
        // to MinePersonalActivity, so the activity passed in must be of the class its code
        // selects.
        int which = this.type;
        if (which == 0) {
            DurationPayActivity.resetBackgroundAlpha((DurationPayActivity) this.activity);
        } else if (which != 1) {
            MinePersonalActivity.onPopupDismissed((MinePersonalActivity) this.activity);
        } else {
            MineOfflinePkgActivity.restoreBackgroundAlpha((MineOfflinePkgActivity) this.activity);
        }
    }
}
