/*
 * Holds both the detail activity and its view binding, so the two click handlers can read the
 * layout directly. Which handler runs depends only on which constructor was called. The two
 * overloads differ only in parameter order, not in what they accept.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

import co.rendania.module_translate.databinding.TranslateActivityHistoryDetailBinding;

public final class TranslateActivityHistoryDetailClickListener implements View.OnClickListener {
    public final int type;
    public final TranslateActivityHistoryDetail detail;
    public final TranslateActivityHistoryDetailBinding binding;

    /**
     * Binding-first order builds type 0, which sends clicks to the top-select handler.
     */
    public TranslateActivityHistoryDetailClickListener(TranslateActivityHistoryDetailBinding translateActivityHistoryDetailBinding, TranslateActivityHistoryDetail translateActivityHistoryDetail) {
        this.type = 0;
        this.binding = translateActivityHistoryDetailBinding;
        this.detail = translateActivityHistoryDetail;
    }

    /**
     * Activity-first order builds type 1, which sends clicks to the AI summary handler. Swapping
     * the argument order at a call site therefore changes which action a click performs.
     */
    public TranslateActivityHistoryDetailClickListener(TranslateActivityHistoryDetail translateActivityHistoryDetail, TranslateActivityHistoryDetailBinding translateActivityHistoryDetailBinding) {
        this.type = 1;
        this.detail = translateActivityHistoryDetail;
        this.binding = translateActivityHistoryDetailBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                TranslateActivityHistoryDetail.onTopSelectClick(this.binding, this.detail, view);
                return;
            default:
                TranslateActivityHistoryDetail.onAiSummaryClick(this.binding, this.detail, view);
                return;
        }
    }
}
