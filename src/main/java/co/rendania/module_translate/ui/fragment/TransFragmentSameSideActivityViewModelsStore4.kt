/*
 * Supplies the host activity's ViewModelStore, so resolved ViewModels live in the activity's store
 * rather than the fragment's.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class TransFragmentSameSideActivityViewModelsStore4(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
