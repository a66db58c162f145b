/*
 * The dependency component uses this to inject fields into a TranslateActivityLanSwitchMulti
 * instance.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityLanSwitchMulti_GeneratedInjector {
    void injectTranslateActivityLanSwitchMulti(TranslateActivityLanSwitchMulti activity);
}
