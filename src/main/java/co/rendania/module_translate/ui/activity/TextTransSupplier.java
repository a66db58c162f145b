/*
 * Defers an action on the text translation screen: invoking it swaps the languages for code 0 or
 * opens the collected history for any other code, and returns that handler's result.
 */
package co.rendania.module_translate.ui.activity;

import kotlin.jvm.functions.Function0;

public final class TextTransSupplier implements Function0 {
    public final int action;
    public final TranslateActivityTextTrans target;

    public TextTransSupplier(TranslateActivityTextTrans translateActivityTextTrans, int i) {
        this.action = i;
        this.target = translateActivityTextTrans;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return TranslateActivityTextTrans.exchangeLanguage(this.target);
            default:
                return TranslateActivityTextTrans.openCollectHistory(this.target);
        }
    }
}
