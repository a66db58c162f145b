/*
 * Hands the hosting Activity's default ViewModel factory to an activity-scoped ViewModel lookup as
 * a zero-argument function.
 */
package com.rendania.module_home.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// activityViewModels 的 factoryProducer：取宿主 Activity 的默认 ViewModelProvider.Factory
internal class ActivityViewModelFactoryProducer6(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * Resolved on each call; requireActivity throws if the fragment is detached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
