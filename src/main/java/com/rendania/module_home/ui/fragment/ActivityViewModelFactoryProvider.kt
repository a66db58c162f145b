/*
 * Returns the host activity's default ViewModel factory on every call, so view models resolve
 * through the activity rather than the fragment.
 */
package com.rendania.module_home.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
