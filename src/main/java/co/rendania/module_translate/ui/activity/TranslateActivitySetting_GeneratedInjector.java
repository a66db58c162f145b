/*
 * The dependency component uses this to inject fields into a TranslateActivitySetting instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivitySetting_GeneratedInjector {
    void injectTranslateActivitySetting(TranslateActivitySetting activity);
}
