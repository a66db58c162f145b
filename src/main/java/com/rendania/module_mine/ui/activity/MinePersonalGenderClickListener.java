/*
 * Click listener for the three gender options on MinePersonalActivity. Each instance holds the
 * activity and three RadioButtons, and its index picks whether the male, female or other handler
 * receives them together with the clicked view.
 */
package com.rendania.module_mine.ui.activity;

import android.view.View;
import android.widget.RadioButton;

public final class MinePersonalGenderClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final MinePersonalActivity activity;
    /**
     * The three buttons reach every handler in constructor order, so swapping them at construction
     * changes which button each handler sees in each position.
     */
    public final RadioButton firstButton;
    public final RadioButton secondButton;
    public final RadioButton thirdButton;

    public MinePersonalGenderClickListener(MinePersonalActivity minePersonalActivity, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, int i) {
        this.caseIndex = i;
        this.activity = minePersonalActivity;
        this.firstButton = radioButton;
        this.secondButton = radioButton2;
        this.thirdButton = radioButton3;
    }

    @Override
    public final void onClick(View view) {
        RadioButton radioButton = this.firstButton;
        RadioButton radioButton2 = this.secondButton;
        RadioButton radioButton3 = this.thirdButton;
        MinePersonalActivity minePersonalActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                MinePersonalActivity.onMaleOptionClick(minePersonalActivity, radioButton, radioButton2, radioButton3, view);
                return;
            case 1:
                MinePersonalActivity.onFemaleOptionClick(minePersonalActivity, radioButton, radioButton2, radioButton3, view);
                return;
            // Index 2 and any other value outside 0 and 1 select onOtherOptionClick.
            default:
                MinePersonalActivity.onOtherOptionClick(minePersonalActivity, radioButton, radioButton2, radioButton3, view);
                return;
        }
    }
}
