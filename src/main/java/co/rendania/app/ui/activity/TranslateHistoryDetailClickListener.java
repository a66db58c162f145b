/*
 * Routes clicks to one of five TranslateHistoryDetailActivity handlers, chosen by the type given
 * at construction, passing the activity and the clicked view.
 */
package co.rendania.app.ui.activity;

import android.view.View;

public final class TranslateHistoryDetailClickListener implements View.OnClickListener {
    /**
     * Final, so an instance stays bound to one handler for its lifetime.
     */
    public final int type;
    public final TranslateHistoryDetailActivity activity;

    public TranslateHistoryDetailClickListener(TranslateHistoryDetailActivity translateHistoryDetailActivity, int type) {
        this.type = type;
        this.activity = translateHistoryDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TranslateHistoryDetailActivity.onExportClick(this.activity, view);
                return;
            case 1:
                TranslateHistoryDetailActivity.onDeleteClick(this.activity, view);
                return;
            case 2:
                TranslateHistoryDetailActivity.hideRefineOverlayOnClick(this.activity, view);
                return;
            case 3:
                TranslateHistoryDetailActivity.onMoreSettingsClick(this.activity, view);
                return;
            // Types 0 to 3 pick export, delete, hiding the refine overlay and more settings; every
            // other value, negatives included, runs onBackIconClick.
            default:
                TranslateHistoryDetailActivity.onBackIconClick(this.activity, view);
                return;
        }
    }
}
