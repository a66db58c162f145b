/*
 * Click handler that forwards the clicked view to ListenModeActivity: type 0 goes to
 * onAiSelectClick, anything else to onExitClick.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class ListenModeClickListener implements View.OnClickListener {
    public final int type;
    public final ListenModeActivity activity;

    public ListenModeClickListener(ListenModeActivity listenModeActivity, int type) {
        this.type = type;
        this.activity = listenModeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ListenModeActivity.onAiSelectClick(this.activity, view);
                return;
            // Every non-zero type, including negatives, falls through to onExitClick.
            default:
                ListenModeActivity.onExitClick(this.activity, view);
                return;
        }
    }
}
