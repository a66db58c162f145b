/*
 * Turns a selected voice String into a call on TranslateActivitySetting, passing the captured
 * setting binding with it. The mode fixed at construction decides whether the other-voice or the
 * self-voice handler receives the selection.
 */
package co.rendania.module_translate.ui.activity;

import co.rendania.module_translate.databinding.TranslateActivitySettingBinding;

import kotlin.jvm.functions.Function1;

public final class TranslateSettingBindingFunction implements Function1 {
    public final int mode;
    public final TranslateActivitySettingBinding binding;

    public TranslateSettingBindingFunction(TranslateActivitySettingBinding translateActivitySettingBinding, int i) {
        this.mode = i;
        this.binding = translateActivitySettingBinding;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 goes to the other-voice handler, and every other value goes to the self-voice
        // handler; a non-String argument throws ClassCastException.
        switch (this.mode) {
            case 0:
                return TranslateActivitySetting.onOtherVoiceSelected(this.binding, (String) obj);
            default:
                return TranslateActivitySetting.onSelfVoiceSelected(this.binding, (String) obj);
        }
    }
}
