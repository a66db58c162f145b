/*
 * The dependency component uses this to inject fields into a TranslateActivityTest instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityTest_GeneratedInjector {
    void injectTranslateActivityTest(TranslateActivityTest activity);
}
