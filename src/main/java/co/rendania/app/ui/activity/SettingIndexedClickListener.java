/*
 * Click listener for SettingActivity's font-size gear views. It also carries the gear's index, so
 * one class serves every gear position.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class SettingIndexedClickListener implements View.OnClickListener {
    /**
     * The index is passed as the first argument to both handlers and is not range-checked here.
     */
    public final int mode; public final int index; public final SettingActivity activity;

    public SettingIndexedClickListener(int index, SettingActivity activity, int mode) { this.mode = mode; this.index = index; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // Mode 0 calls onFontSizeGearTap, and any other mode calls onFontSizeGearClick.
        switch (mode) {
            case 0 -> {
                SettingActivity.onFontSizeGearTap(index, activity, v); return;
            }
            default -> {
                SettingActivity.onFontSizeGearClick(index, activity, v); return;
            }
        }
    }

}
