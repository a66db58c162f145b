/*
 * Sends a long press to one of two MineAboutActivity handlers and returns that handler's result,
 * which tells Android whether the long click was consumed.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class MineAboutLongClickListener implements View.OnLongClickListener {
    public final MineAboutActivity activity;
    public final int type;

    public MineAboutLongClickListener(MineAboutActivity mineAboutActivity, int type) {
        this.type = type;
        this.activity = mineAboutActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Only 0 selects the first handler; every other code uses the second.
        if (this.type != 0) {
            return MineAboutActivity.onSecondEntryLongClick(this.activity, view);
        }
        return MineAboutActivity.onFirstEntryLongClick(this.activity, view);
    }
}
