/*
 * Hilt_TranslateActivityZeroPlay.inject casts the component to this interface, then calls it to
 * inject the activity.
 */
package co.rendania.module_translate.ui.activity;

public interface TranslateActivityZeroPlay_GeneratedInjector {
    void injectTranslateActivityZeroPlay(TranslateActivityZeroPlay activity);
}
