/*
 * Wraps the fragment's language update handler as a function of a language array, forwarding each
 * call unchanged.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.LanguageJsonBeanChild

internal class TransFragmentCosplayProcessLanguageUpdate(
    private val fragment: TransFragmentCosplay,
) : Function1<Array<LanguageJsonBeanChild>, Unit> {
    override fun invoke(languages: Array<LanguageJsonBeanChild>) =
        fragment.processLanguageUpdate(languages)
}
