/*
 * Routes view clicks to one of four static click handlers, chosen by the type fixed at
 * construction. No activity reference is held, so only the clicked view is passed on.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class TranslateActivityClickDispatcher implements View.OnClickListener {
    public final int type;

    public TranslateActivityClickDispatcher(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 and 1 go to the language-switch handlers and 2 to the test handler. Any other
        // value, negative ones included, falls through to the secondary test handler.
        switch (this.type) {
            case 0:
                TranslateActivityLanSwitchMulti.handleViewClick(view);
                return;
            case 1:
                TranslateActivityLanSwitchMulti.handleSecondaryViewClick(view);
                return;
            case 2:
                TranslateActivityTest.handleTestViewClick(view);
                return;
            default:
                TranslateActivityTest.handleSecondaryTestViewClick(view);
                return;
        }
    }
}
