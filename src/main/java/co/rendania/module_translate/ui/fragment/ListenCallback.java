/*
 * Adapts three TransFragmentListen callbacks to one Function1 type, selected by the constructor's
 * index: a font-size setting, a remaining-second tick, or a submitted custom translation.
 */
package co.rendania.module_translate.ui.fragment;

import co.rendania.custom_translation.ui.bean.CustomTranslateBean;
import co.rendania.module_translate.bean.SettingEnum;

import kotlin.jvm.functions.Function1;

public final class ListenCallback implements Function1 {
    public final int index;
    public final TransFragmentListen fragment;

    public ListenCallback(TransFragmentListen fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must match the branch: FontSize for 0, Integer for 1, and
        // CustomTranslateBean for any other index such as 2. Otherwise the cast throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                return TransFragmentListen.onFontSizeChanged(this.fragment, (SettingEnum.FontSize) obj);
            case 1:
                return TransFragmentListen.onRemainSecondTick(this.fragment, ((Integer) obj).intValue());
            default:
                return TransFragmentListen$myOnCustomAction$1.onCustomTranslationSubmit(this.fragment, (CustomTranslateBean) obj);
        }
    }
}
