/*
 * Lazily supplies one of three values built by TranslateActivityMain's static factory methods,
 * passing the captured activity in. The mode fixed at construction picks the method.
 */
package co.rendania.module_translate.ui.activity;

import kotlin.jvm.functions.Function0;

public final class TranslateActivityMainSupplier implements Function0 {
    public final int mode;
    public final TranslateActivityMain main;

    public TranslateActivityMainSupplier(TranslateActivityMain translateActivityMain, int i) {
        this.mode = i;
        this.main = translateActivityMain;
    }

    @Override
    public final Object invoke() {
        // Mode 0 selects the primary value and mode 1 the secondary; any other value, including
        // negatives, selects the fallback.
        switch (this.mode) {
            case 0:
                return TranslateActivityMain.createPrimaryValue(this.main);
            case 1:
                return TranslateActivityMain.createSecondaryValue(this.main);
            default:
                return TranslateActivityMain.createFallbackValue(this.main);
        }
    }
}
