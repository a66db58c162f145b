/*
 * Shared click listener for a BottomReSummaryDialog whose kind code, fixed at construction,
 * decides which dialog handler gets the clicked view.
 */
package co.rendania.module_translate.ui.dialog;

import android.view.View;

public final class ReSummaryClickListener implements View.OnClickListener
{
    /**
     * 0 regenerate, 1 close, 2 language choose; every other value, such as 3, routes to
     * onPartnersChooseClick.
     */
    public final int kind;
    /**
     * Dialog instance passed to each static handler together with the view.
     */
    public final BottomReSummaryDialog dialog;
    
    public ReSummaryClickListener(final BottomReSummaryDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                BottomReSummaryDialog.onPartnersChooseClick(this.dialog, view);
                break;
            }
            case 2: {
                BottomReSummaryDialog.onLanguageChooseClick(this.dialog, view);
                break;
            }
            case 1: {
                BottomReSummaryDialog.onCloseClick(this.dialog, view);
                break;
            }
            case 0: {
                BottomReSummaryDialog.onRegenerateClick(this.dialog, view);
                break;
            }
        }
    }
}
