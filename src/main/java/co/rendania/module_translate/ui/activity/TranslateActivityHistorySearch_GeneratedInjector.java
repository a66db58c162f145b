/*
 * The dependency component uses this to inject fields into a TranslateActivityHistorySearch
 * instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityHistorySearch_GeneratedInjector {
    void injectTranslateActivityHistorySearch(TranslateActivityHistorySearch activity);
}
