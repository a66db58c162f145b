/*
 * One-argument function through which SettingActivity receives four picker results. The mode fixes
 * both the handler called and the cast applied to the argument.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.bean.SettingEnum;

import kotlin.jvm.functions.Function1;

public final class SettingChangeHandler implements Function1 {
    public final int mode; public final SettingActivity activity;

    public SettingChangeHandler(SettingActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 expects a FontSize, 1 a W4ListenFontSize, and 2 a self-voice String; any other
        // mode expects a TTS voice String. A value of the wrong type throws ClassCastException.
        switch (mode) {
            case 0 -> {    return SettingActivity.onFontSizeSelected(activity, (SettingEnum.FontSize) value);
            }
            case 1 -> {    return SettingActivity.onListenFontSizeSelected(activity, (SettingEnum.W4ListenFontSize) value);
            }
            case 2 -> {    return SettingActivity.onSelfVoiceSelected(activity, (String) value);
            }
            default -> {    return SettingActivity.onTtsVoiceSelected(activity, (String) value);
            }
        }
    }

}
