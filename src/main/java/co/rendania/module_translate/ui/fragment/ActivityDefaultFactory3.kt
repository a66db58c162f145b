/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws when the fragment is not attached.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactory3(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
  override operator fun invoke() =
      fragment.requireActivity().defaultViewModelProviderFactory
}
