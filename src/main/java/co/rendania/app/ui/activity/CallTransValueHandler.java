/*
 * One-argument function for CallTransModeActivity. Mode 0 casts its argument to a FontSize, and
 * any other mode unboxes a Long for onTimerTick. The numbering is swapped compared with
 * CallTransLCValueHandler, so mode values do not carry over between the two.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.bean.SettingEnum;

import kotlin.jvm.functions.Function1;

public final class CallTransValueHandler implements Function1 {
    public final int mode; public final CallTransModeActivity activity;

    public CallTransValueHandler(CallTransModeActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke(Object value) {
        // In the default branch a null value throws NullPointerException during unboxing.
        switch (mode) {
            case 0 -> {    return CallTransModeActivity.onFontSizeChanged(activity, (SettingEnum.FontSize) value);
            }
            default -> {    return CallTransModeActivity.onTimerTick(activity, ((Long) value).longValue());
            }
        }
    }

}
