/*
 * Dispatches clicks from the collected-history screen to TranslateActivityCollectHistory, picking
 * the title-right icon, back icon or delete handler by the action code given at construction.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class CollectHistoryClickListener implements View.OnClickListener {
    public final int action;
    public final TranslateActivityCollectHistory target;

    public CollectHistoryClickListener(TranslateActivityCollectHistory translateActivityCollectHistory, int i) {
        this.action = i;
        this.target = translateActivityCollectHistory;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly, so any other code, such as 2 or 7, triggers
        // onDeleteClick.
        switch (this.action) {
            case 0:
                TranslateActivityCollectHistory.onTitleRightIconClick(this.target, view);
                return;
            case 1:
                TranslateActivityCollectHistory.onBackIconClick(this.target, view);
                return;
            default:
                TranslateActivityCollectHistory.onDeleteClick(this.target, view);
                return;
        }
    }
}
