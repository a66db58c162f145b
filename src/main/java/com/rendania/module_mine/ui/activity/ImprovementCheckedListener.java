/*
 * Passes each checked change straight to ImprovementActivity.handleCheckedChange; holding no
 * state, one instance can serve several buttons.
 */
package com.rendania.module_mine.ui.activity;

import android.widget.CompoundButton;

public final class ImprovementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImprovementActivity.handleCheckedChange(compoundButton, isChecked);
    }
}
