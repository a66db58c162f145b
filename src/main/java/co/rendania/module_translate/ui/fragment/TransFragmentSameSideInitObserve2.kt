/*
 * Observer that hands each emitted language array straight to the fragment's
 * processLanguageUpdate, with no filtering or stored state.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.LanguageJsonBeanChild

internal class TransFragmentSameSideInitObserve2(
    private val side: TransFragmentSameSide,
) : (Array<LanguageJsonBeanChild> ) -> Unit {
    override fun invoke(languages: Array<LanguageJsonBeanChild> ) {
        side.processLanguageUpdate(languages)
    }
}
