/*
 * Two-argument function for SettingActivity whose mode decides how both arguments are unboxed and
 * which handler receives them.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.bean.SettingEnum;

import kotlin.jvm.functions.Function2;

public final class SettingPairHandler implements Function2 {
    public final int mode; public final SettingActivity activity;

    public SettingPairHandler(SettingActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke(Object first, Object second) {
        // Mode 0 reads a Float volume and an Integer. Any other mode reads a Boolean and a
        // TtsSpeed. A null Float, Integer or Boolean throws NullPointerException on unboxing.
        switch (mode) {
            case 0 -> {    return SettingActivity.onVolumeChanged(activity, ((Float) first).floatValue(), ((Integer) second).intValue());
            }
            default -> {    return SettingActivity.onSpeedSelected(activity, ((Boolean) first).booleanValue(), (SettingEnum.TtsSpeed) second);
            }
        }
    }

}
