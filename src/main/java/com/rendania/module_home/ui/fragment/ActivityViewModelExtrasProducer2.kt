/*
 * Supplies the CreationExtras used when a ViewModel is looked up in the hosting Activity's scope,
 * as a plain zero-argument function object.
 */
package com.rendania.module_home.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

// activityViewModels 的 extrasProducer：优先用传入的 extrasProducer，否则取宿主 Activity 的默认 CreationExtras
internal class ActivityViewModelExtrasProducer2(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    /**
     * The Activity is only consulted when no producer is given or it returns null. requireActivity
     * throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
