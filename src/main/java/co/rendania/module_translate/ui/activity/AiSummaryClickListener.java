/*
 * Routes a view click to one of three static handlers on AiSummaryActivity. The handler is chosen
 * by the action code fixed at construction, so one listener class can serve several buttons.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class AiSummaryClickListener implements View.OnClickListener {
    public final int action;
    public final AiSummaryActivity target;

    public AiSummaryClickListener(AiSummaryActivity aiSummaryActivity, int i) {
        this.action = i;
        this.target = aiSummaryActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 or 1, such as 2 or -5, falls through to onViewClick2.
        switch (this.action) {
            case 0:
                AiSummaryActivity.onViewClick0(this.target, view);
                return;
            case 1:
                AiSummaryActivity.onViewClick1(this.target, view);
                return;
            default:
                AiSummaryActivity.onViewClick2(this.target, view);
                return;
        }
    }
}
