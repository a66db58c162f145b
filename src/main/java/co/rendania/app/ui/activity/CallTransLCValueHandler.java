/*
 * One-argument function for CallTransModeLCActivity. Mode 0 treats the argument as a Long timer
 * tick and any other mode as a FontSize choice; invoke returns the helper's result.
 */
package co.rendania.app.ui.activity;

import co.rendania.module_translate.bean.SettingEnum;

import kotlin.jvm.functions.Function1;

public final class CallTransLCValueHandler implements Function1 {
    public final int mode; public final CallTransModeLCActivity activity;

    public CallTransLCValueHandler(CallTransModeLCActivity activity, int mode) { this.mode = mode; this.activity = activity; }

    @Override
    public final Object invoke(Object value) {
        // The numbering is the reverse of CallTransValueHandler, where 0 is font size. In mode 0 a
        // null argument throws NullPointerException on unboxing before onTimerTick runs.
        switch (mode) {
            case 0 -> {    return CallTransModeLCActivity.onTimerTick(activity, ((Long) value).longValue());
            }
            default -> {    return CallTransModeLCActivity.onFontSizeChanged(activity, (SettingEnum.FontSize) value);
            }
        }
    }

}
