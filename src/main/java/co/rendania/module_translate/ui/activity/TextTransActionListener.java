/*
 * Routes clicks on the text translation screen to the left-language, right-language or collect
 * handler of TranslateActivityTextTrans, based on the action code given at construction.
 */
package co.rendania.module_translate.ui.activity;

import android.view.View;

public final class TextTransActionListener implements View.OnClickListener {
    public final int action;
    public final TranslateActivityTextTrans target;

    public TextTransActionListener(TranslateActivityTextTrans translateActivityTextTrans, int i) {
        this.action = i;
        this.target = translateActivityTextTrans;
    }

    @Override
    public final void onClick(View view) {
        // Any code besides 0 and 1, such as 2, calls onCollectClick.
        switch (this.action) {
            case 0:
                TranslateActivityTextTrans.onLeftLanguageClick(this.target, view);
                return;
            case 1:
                TranslateActivityTextTrans.onRightLanguageClick(this.target, view);
                return;
            default:
                TranslateActivityTextTrans.onCollectClick(this.target, view);
                return;
        }
    }
}
