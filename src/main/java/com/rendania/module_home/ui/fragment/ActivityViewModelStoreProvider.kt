/*
 * Returns the host activity's ViewModelStore on each call, so view models obtained with it are
 * shared across that activity's fragments.
 */
package com.rendania.module_home.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
