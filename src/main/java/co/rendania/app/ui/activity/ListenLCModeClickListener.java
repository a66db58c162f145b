/*
 * Routes a view click to one of three static handlers on ListenLCModeActivity using an index fixed
 * at construction: 0 runs onExitClick, 1 runs onAiSelectClick, and any other value runs
 * onFeedbackClick, each receiving the activity and the clicked view.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class ListenLCModeClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ListenLCModeActivity activity;

    public ListenLCModeClickListener(ListenLCModeActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (caseIndex) {
            case 0:
                ListenLCModeActivity.onExitClick(activity, v);
                break;
            case 1:
                ListenLCModeActivity.onAiSelectClick(activity, v);
                break;
            default:
                ListenLCModeActivity.onFeedbackClick(activity, v);
                break;
        }
    }
}
