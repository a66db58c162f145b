/*
 * Supplies ViewModel creation extras, using the given producer's result and falling back to the
 * host activity's default extras when the producer or its result is null.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class TransFragmentSameSideActivityViewModelsExtras2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
