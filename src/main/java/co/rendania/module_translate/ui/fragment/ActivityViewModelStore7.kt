/*
 * Returns the host activity's ViewModelStore, so view models created through it are shared at
 * activity scope.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore7(private val fragment: Fragment) :
    Function0<ViewModelStore> {
  override operator fun invoke() = fragment.requireActivity().viewModelStore
}
