/*
 * Click listener for PopSelectAiHelper that hands the clicked view to onFirstClick when which is 0
 * and to onSecondClick for any other value.
 */
package co.rendania.module_translate.ui.uiutil;

import android.view.View;

public final class PopSelectAiClickListener implements View.OnClickListener {
    public final int which;
    /**
     * Passed to whichever handler runs; besides it and the index, the listener keeps no state.
     */
    public final PopSelectAiHelper helper;

    public PopSelectAiClickListener(PopSelectAiHelper popSelectAiHelper, int which) {
        this.which = which;
        this.helper = popSelectAiHelper;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                PopSelectAiHelper.onFirstClick(this.helper, view);
                return;
            default:
                PopSelectAiHelper.onSecondClick(this.helper, view);
                return;
        }
    }
}
