/*
 * Routes clicks on the personal profile screen to six static MinePersonalActivity handlers. These
 * range from popup close and head image through gender to copying the user id and charging. The
 * index set at construction selects the handler, and the stored activity and view are passed
 * along.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class MinePersonalClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MinePersonalActivity activity;

    public MinePersonalClickListener(MinePersonalActivity minePersonalActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = minePersonalActivity;
    }

    @Override
    public final void onClick(View view) {
        MinePersonalActivity minePersonalActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                MinePersonalActivity.onPopupCloseClick(minePersonalActivity, view);
                return;
            case 1:
                MinePersonalActivity.onHeadImageClick(minePersonalActivity, view);
                return;
            case 2:
                MinePersonalActivity.onHeadIconDialogClick(minePersonalActivity, view);
                return;
            case 3:
                MinePersonalActivity.onGenderClick(minePersonalActivity, view);
                return;
            case 4:
                MinePersonalActivity.onCopyUserIdClick(minePersonalActivity, view);
                return;
            // Index 5 and any unlisted value, negatives included, call onChargeClick.
            default:
                MinePersonalActivity.onChargeClick(minePersonalActivity, view);
                return;
        }
    }
}
