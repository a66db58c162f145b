/*
 * Puts activity-scoped ViewModels in the hosting Activity's store, so fragments of that Activity
 * share the same instances.
 */
package com.rendania.module_home.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// activityViewModels 的 viewModelStoreProducer：取宿主 Activity 的 ViewModelStore
internal class ActivityViewModelStoreProducer7(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
