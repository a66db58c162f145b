/*
 * Supplies CreationExtras for a view model lookup, using the caller's producer when one is given
 * and otherwise the activity's default extras.
 */
package co.rendania.w4.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: androidx.activity.ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
