/*
 * The dependency component uses this to inject fields into a TranslateActivityTextTrans instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityTextTrans_GeneratedInjector {
    void injectTranslateActivityTextTrans(TranslateActivityTextTrans activity);
}
