/*
 * The dependency component uses this to inject fields into a TranslateActivityMain instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityMain_GeneratedInjector {
    void injectTranslateActivityMain(TranslateActivityMain activity);
}
