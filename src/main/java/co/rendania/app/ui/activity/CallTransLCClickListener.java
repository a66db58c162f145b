/*
 * This is the same six-way click routing as CallTransClickListener, bound to
 * CallTransModeLCActivity instead. Each instance is fixed to one handler by its mode and passes
 * the clicked view through unchanged.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class CallTransLCClickListener implements View.OnClickListener {
    public final int mode; public final CallTransModeLCActivity activity;

    public CallTransLCClickListener(CallTransModeLCActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final void onClick(View v) {
        // Mode 3 exits and mode 4 opens volume settings. Values outside 0 to 4, for example 5 or
        // -1, all land on onAiSelectClick.
        switch (mode) {
            case 0 -> {
                CallTransModeLCActivity.onBackClick(activity, v); return;
            }
            case 1 -> {
                CallTransModeLCActivity.onFloatPermissionCancel(activity, v); return;
            }
            case 2 -> {
                CallTransModeLCActivity.onFloatDurationClick(activity, v); return;
            }
            case 3 -> {
                CallTransModeLCActivity.onExitClick(activity, v); return;
            }
            case 4 -> {
                CallTransModeLCActivity.onVolumeSettingClick(activity, v); return;
            }
            default -> {
                CallTransModeLCActivity.onAiSelectClick(activity, v); return;
            }
        }
    }

}
