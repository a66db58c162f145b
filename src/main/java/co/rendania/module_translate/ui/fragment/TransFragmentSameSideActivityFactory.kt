/*
 * Hands out the host activity's default ViewModelProvider factory, so view models are built the
 * way the activity builds its own.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Produces the host activity's default [ViewModelProvider.Factory].
 */
class TransFragmentSameSideActivityFactory internal constructor(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws when the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
