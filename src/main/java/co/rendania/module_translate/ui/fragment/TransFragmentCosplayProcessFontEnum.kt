/*
 * Adapts the fragment's font-size handler to a one-argument function so it can be passed as a
 * callback.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.SettingEnum

internal class TransFragmentCosplayProcessFontEnum(
    private val fragment: TransFragmentCosplay,
) : Function1<SettingEnum.FontSize, Unit> {
    override fun invoke(fontSize: SettingEnum.FontSize) = fragment.processFontEnum(fontSize)
}
