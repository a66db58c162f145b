/*
 * The dependency component uses this to inject fields into a TranslateActivityCollectHistory
 * instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityCollectHistory_GeneratedInjector {
    void injectTranslateActivityCollectHistory(TranslateActivityCollectHistory activity);
}
