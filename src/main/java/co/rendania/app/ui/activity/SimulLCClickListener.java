/*
 * Click listener for SimulLCModeActivity. Mode 0 goes back, mode 1 opens settings, and any other
 * mode opens the language handler; each handler also receives the clicked view.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class SimulLCClickListener implements View.OnClickListener {
    public final int mode; public final SimulLCModeActivity activity;

    public SimulLCClickListener(SimulLCModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                SimulLCModeActivity.onBackClick(activity, v); return;
            }
            case 1 -> {
                SimulLCModeActivity.onSettingClick(activity, v); return;
            }
            default -> {
                SimulLCModeActivity.onLanguageClick(activity, v); return;
            }
        }
    }

}
