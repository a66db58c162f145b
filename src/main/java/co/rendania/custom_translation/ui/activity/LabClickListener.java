/*
 * Routes clicks on LabActivity's views to one of four static LabActivity handlers, chosen by the
 * type given at construction.
 */
package co.rendania.custom_translation.ui.activity;

import android.view.View;

public final class LabClickListener implements View.OnClickListener {
    public final int type;
    public final LabActivity activity;

    public LabClickListener(LabActivity labActivity, int type) {
        this.type = type;
        this.activity = labActivity;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 runs onBackClicked, 1 onCustomTranslateClicked, 2 onAiChatClicked, and any other
        // value onCosplayClicked. Each handler receives the activity and the clicked view.
        switch (this.type) {
            case 0:
                LabActivity.onBackClicked(this.activity, view);
                return;
            case 1:
                LabActivity.onCustomTranslateClicked(this.activity, view);
                return;
            case 2:
                LabActivity.onAiChatClicked(this.activity, view);
                return;
            default:
                LabActivity.onCosplayClicked(this.activity, view);
                return;
        }
    }
}
