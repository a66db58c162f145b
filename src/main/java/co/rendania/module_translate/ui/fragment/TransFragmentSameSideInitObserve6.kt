/*
 * Forwards each emitted SettingEnum.FontSize value to the fragment's processFontEnum, with no
 * conversion or stored state.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.SettingEnum

internal class TransFragmentSameSideInitObserve6(
    private val side: TransFragmentSameSide,
) : (SettingEnum.FontSize) -> Unit {
    override fun invoke(fontSize: SettingEnum.FontSize) {
        side.processFontEnum(fontSize)
    }
}
