/*
 * Produces the CreationExtras for a ViewModel lookup. It prefers the caller-supplied producer and
 * falls back to the activity's defaults.
 */
package co.rendania.w4.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MusicModeActivitySpecialInlinedViewModelsDefault3(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer = this.extrasProducer
        // A null producer, or a producer that returns null, falls back to
        // defaultViewModelCreationExtras, so the result is never null.
        if (producer != null) {
            val defaultViewModelCreationExtras: CreationExtras? = producer.invoke()
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras
            }
        }
        return this.activity.defaultViewModelCreationExtras
    }
}
