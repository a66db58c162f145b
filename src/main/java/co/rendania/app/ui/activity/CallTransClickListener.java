/*
 * One click listener class serves six CallTransModeActivity buttons. The mode given at
 * construction fixes which static activity handler receives each click, and the clicked view is
 * passed along with it.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class CallTransClickListener implements View.OnClickListener {
    public final int mode; public final CallTransModeActivity activity;

    public CallTransClickListener(CallTransModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // Arrow cases never fall through. Modes 0 to 4 map one-to-one in order (back, permission
        // cancel, float duration, exit, volume settings), and any other number opens the AI
        // selection handler.
        switch (mode) {
            case 0 -> {
                CallTransModeActivity.onBackClick(activity, v); return;
            }
            case 1 -> {
                CallTransModeActivity.onFloatPermissionCancel(activity, v); return;
            }
            case 2 -> {
                CallTransModeActivity.onFloatDurationClick(activity, v); return;
            }
            case 3 -> {
                CallTransModeActivity.onExitClick(activity, v); return;
            }
            case 4 -> {
                CallTransModeActivity.onVolumeSettingClick(activity, v); return;
            }
            default -> {
                CallTransModeActivity.onAiSelectClick(activity, v); return;
            }
        }
    }

}
