/*
 * Routes view clicks to one of four static TransFragmentCosplay handlers, chosen by the index
 * fixed in the constructor, so one listener class can be attached to several buttons.
 */
package co.rendania.module_translate.ui.fragment;

import android.view.View;

public final class CosplayClickListener implements View.OnClickListener {
    public final int index;
    public final TransFragmentCosplay fragment;

    public CosplayClickListener(TransFragmentCosplay fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indices 0 to 2 pick close, back and pause, and every other value, for example 3 or 7,
        // opens the select dialog. The clicked view is passed on unchanged.
        switch (this.index) {
            case 0:
                TransFragmentCosplay.onCloseClick(this.fragment, view);
                return;
            case 1:
                TransFragmentCosplay.onBackClick(this.fragment, view);
                return;
            case 2:
                TransFragmentCosplay.onPauseClick(this.fragment, view);
                return;
            default:
                TransFragmentCosplay.openSelectDialog(this.fragment, view);
                return;
        }
    }
}
