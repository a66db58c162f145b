/*
 * Click listener with no captured state. The index alone chooses between one DurationPayActivity
 * handler and two MinePersonalActivity nickname handlers, and each handler is given only the
 * clicked view.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class DurationPayStaticListener implements View.OnClickListener {
    public final int caseIndex;

    public DurationPayStaticListener(int i) {
        this.caseIndex = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                DurationPayActivity.openDurationDetail(view);
                return;
            case 1:
                MinePersonalActivity.onNicknameClickStatic(view);
                return;
            // Indices other than 0 and 1, negatives included, reach onNicknameClick.
            default:
                MinePersonalActivity.onNicknameClick(view);
                return;
        }
    }
}
