/*
 * Click listener that forwards the clicked view, together with a stored view binding and activity,
 * to one of three TranslateHistoryDetailActivity handlers picked by type. Each handler receives
 * the binding first, then the activity, then the view.
 */
package co.rendania.app.ui.activity;

import android.view.View;

import co.rendania.module_translate.databinding.TranslateHistoryDetailActivityBinding;

public final class TranslateHistoryDetailBindingClickListener implements View.OnClickListener {
    public final int type;
    public final TranslateHistoryDetailActivityBinding binding;
    public final TranslateHistoryDetailActivity activity;

    /**
     * The two-argument form fixes type to 1, so its clicks go to onEditTitleClick.
     */
    public TranslateHistoryDetailBindingClickListener(TranslateHistoryDetailActivity translateHistoryDetailActivity, TranslateHistoryDetailActivityBinding translateHistoryDetailActivityBinding) {
        this.type = 1;
        this.binding = translateHistoryDetailActivityBinding;
        this.activity = translateHistoryDetailActivity;
    }

    /**
     * With this form, type 0 calls onToggleResultClick, and any value other than 0 or 1 reaches
     * onAiSummaryClick.
     */
    public TranslateHistoryDetailBindingClickListener(TranslateHistoryDetailActivity translateHistoryDetailActivity, TranslateHistoryDetailActivityBinding translateHistoryDetailActivityBinding, int type) {
        this.type = type;
        // The assignment order differs from the other constructor but changes nothing, since the
        // fields are independent.
        this.activity = translateHistoryDetailActivity;
        this.binding = translateHistoryDetailActivityBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TranslateHistoryDetailActivity.onToggleResultClick(this.binding, this.activity, view);
                return;
            case 1:
                TranslateHistoryDetailActivity.onEditTitleClick(this.binding, this.activity, view);
                return;
            default:
                TranslateHistoryDetailActivity.onAiSummaryClick(this.binding, this.activity, view);
                return;
        }
    }
}
