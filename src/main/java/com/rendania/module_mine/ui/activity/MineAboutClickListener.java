/*
 * Dispatches a click on the about screen to one of nine static entry handlers of
 * MineAboutActivity, picked by the type code given at construction, passing along the activity and
 * the clicked view.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class MineAboutClickListener implements View.OnClickListener {
    public final MineAboutActivity activity;
    public final int type;

    public MineAboutClickListener(MineAboutActivity mineAboutActivity, int type) {
        this.type = type;
        this.activity = mineAboutActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MineAboutActivity.onFirstEntryClick(this.activity, view);
                return;
            case 1:
                MineAboutActivity.onSecondEntryClick(this.activity, view);
                return;
            case 2:
                MineAboutActivity.onThirdEntryClick(this.activity, view);
                return;
            case 3:
                MineAboutActivity.onFourthEntryClick(this.activity, view);
                return;
            case 4:
                MineAboutActivity.onFifthEntryClick(this.activity, view);
                return;
            case 5:
                MineAboutActivity.onSixthEntryClick(this.activity, view);
                return;
            case 6:
                MineAboutActivity.onSeventhEntryClick(this.activity, view);
                return;
            case 7:
                MineAboutActivity.onEighthEntryClick(this.activity, view);
                return;
            // Codes 0 to 7 map to the first through eighth handlers, and every other value,
            // negatives included, comes here, so a new entry needs its own case above this
            // default.
            default:
                MineAboutActivity.onNinthEntryClick(this.activity, view);
                return;
        }
    }
}
