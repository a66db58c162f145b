/*
 * The dependency component uses this to inject fields into a TranslateActivityHistory instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityHistory_GeneratedInjector {
    void injectTranslateActivityHistory(TranslateActivityHistory activity);
}
