/*
 * Returns the host activity's ViewModelStore, so ViewModels built from it outlive the fragment and
 * are shared activity-wide.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TransFragmentCosplayActivityStore(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
