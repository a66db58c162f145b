/*
 * Routes clicks on a BottomOfflineLanChooseDialog to one of its static handlers, picked by the
 * kind code fixed at construction.
 */
package co.rendania.module_translate.ui.dialog;

import android.view.View;

public final class OfflineLanChooseClickListener implements View.OnClickListener {
    public final BottomOfflineLanChooseDialog dialog;
    /**
     * 0 selects the self accent handler, 1 the other accent handler, and every other value the
     * exchange handler.
     */
    public final int kind;
    
    public OfflineLanChooseClickListener(final BottomOfflineLanChooseDialog dialog, final int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                BottomOfflineLanChooseDialog.onSelfAccentClicked(this.dialog, view);
                break;
            }
            case 1: {
                BottomOfflineLanChooseDialog.onOtherAccentClicked(this.dialog, view);
                break;
            }
            // Catch-all, so kind 2 or any unexpected code reaches onExchangeClicked instead of
            // being ignored.
            default: {
                BottomOfflineLanChooseDialog.onExchangeClicked(this.dialog, view);
                break;
            }
        }
    }
}
