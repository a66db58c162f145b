/*
 * Sends a click to one of two static handlers of W4PlusAiCardHelper, passing the helper and the
 * clicked view; index 0 selects onPrimaryClick and every other value selects onSecondaryClick.
 */
package co.rendania.module_translate.ui.widget;

import android.view.View;

public final class W4PlusAiCardClickListener implements View.OnClickListener {
    public final int index;
    public final W4PlusAiCardHelper helper;

    public W4PlusAiCardClickListener(W4PlusAiCardHelper w4PlusAiCardHelper, int i) {
        this.index = i;
        this.helper = w4PlusAiCardHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                W4PlusAiCardHelper.onPrimaryClick(this.helper, view);
                return;
            default:
                W4PlusAiCardHelper.onSecondaryClick(this.helper, view);
                return;
        }
    }
}
