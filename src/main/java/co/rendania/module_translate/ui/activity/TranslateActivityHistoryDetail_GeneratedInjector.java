/*
 * The dependency component uses this to inject fields into a TranslateActivityHistoryDetail
 * instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityHistoryDetail_GeneratedInjector {
    void injectTranslateActivityHistoryDetail(TranslateActivityHistoryDetail activity);
}
