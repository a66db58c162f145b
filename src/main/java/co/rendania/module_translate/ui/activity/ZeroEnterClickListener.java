/*
 * Sends clicks on the zero-enter screen to TranslateActivityZeroEnter, running onTopSelectClick
 * for code 0 and onStartClick for every other code.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class ZeroEnterClickListener implements View.OnClickListener {
    public final int action;
    public final TranslateActivityZeroEnter target;

    public ZeroEnterClickListener(TranslateActivityZeroEnter translateActivityZeroEnter, int i) {
        this.action = i;
        this.target = translateActivityZeroEnter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TranslateActivityZeroEnter.onTopSelectClick(this.target, view);
                return;
            default:
                TranslateActivityZeroEnter.onStartClick(this.target, view);
                return;
        }
    }
}
