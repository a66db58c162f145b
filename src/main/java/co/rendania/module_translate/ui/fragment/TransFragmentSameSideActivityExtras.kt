package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces the [CreationExtras] from [extrasProducer] when it gives one,
 * else the host activity's default creation extras.
 *
 * @param extrasProducer A [CreationExtras] producer.
 */
class TransFragmentSameSideActivityExtras
internal constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A non-null producer always wins and its extras are returned as they are.
        extrasProducer?.invoke()?.let { return it }
        // requireActivity throws if the fragment is detached, so invoke this only while attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
