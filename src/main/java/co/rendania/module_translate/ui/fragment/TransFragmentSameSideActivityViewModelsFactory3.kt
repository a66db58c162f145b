/*
 * Supplies the host activity's default ViewModel factory; requireActivity throws if the fragment
 * is not attached when invoked.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class TransFragmentSameSideActivityViewModelsFactory3(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
