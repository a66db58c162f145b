/*
 * Supplies the host activity's ViewModelStore, so ViewModels resolved through it are shared with
 * the activity and outlive the fragment.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class TransFragmentSameSideActivityViewModelsStore1(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
