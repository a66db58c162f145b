/*
 * Dispatches clicks for six options on MineSettingActivity, forwarding the stored activity and the
 * clicked view to the handler selected by the construction index. The index is the only thing that
 * tells these listeners apart, so it decides which option's handler a click reaches.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;

public final class FontSizeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MineSettingActivity activity;

    public FontSizeClickListener(MineSettingActivity mineSettingActivity, int i) {
        this.caseIndex = i;
        this.activity = mineSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        MineSettingActivity mineSettingActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                MineSettingActivity.onFirstOptionClick(mineSettingActivity, view);
                return;
            case 1:
                MineSettingActivity.onSecondOptionClick(mineSettingActivity, view);
                return;
            case 2:
                MineSettingActivity.onThirdOptionClick(mineSettingActivity, view);
                return;
            case 3:
                MineSettingActivity.onFourthOptionClick(mineSettingActivity, view);
                return;
            case 4:
                MineSettingActivity.onFifthOptionClick(mineSettingActivity, view);
                return;
            // Index 5 and every out-of-range value, negatives included, run the sixth handler.
            default:
                MineSettingActivity.onSixthOptionClick(mineSettingActivity, view);
                return;
        }
    }
}
