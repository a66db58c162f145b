/*
 * Routes a switch's checked change to one of two MineFragment handlers, passing the fragment, the
 * button and its new state.
 */
package com.rendania.module_mine.ui.fragment;

import android.widget.CompoundButton;

public final class MineFragmentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MineFragment fragment;
    public final int type;

    public MineFragmentCheckedListener(MineFragment mineFragment, int type) {
        this.type = type;
        this.fragment = mineFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only code 0 picks the first handler; any other value, not just 1, picks the second.
        if (this.type != 0) {
            MineFragment.onSecondSwitchChanged(this.fragment, compoundButton, isChecked);
        } else {
            MineFragment.onFirstSwitchChanged(this.fragment, compoundButton, isChecked);
        }
    }
}
