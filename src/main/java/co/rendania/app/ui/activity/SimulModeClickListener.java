/*
 * Click listener for SimulModeActivity. Mode 0 forwards the click to onBackClick and every other
 * mode to onSettingClick, passing the clicked view along.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class SimulModeClickListener implements View.OnClickListener {
    public final int mode; public final SimulModeActivity activity;

    public SimulModeClickListener(SimulModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                SimulModeActivity.onBackClick(activity, v); return;
            }
            default -> {
                SimulModeActivity.onSettingClick(activity, v); return;
            }
        }
    }

}
