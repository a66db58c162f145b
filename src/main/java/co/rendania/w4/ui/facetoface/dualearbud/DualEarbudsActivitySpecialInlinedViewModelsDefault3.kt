/*
 * Produces the CreationExtras used to create ViewModels, taking them from an optional producer or
 * else from the activity's defaults.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class DualEarbudsActivitySpecialInlinedViewModelsDefault3(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val producer: Function0<CreationExtras?>? = this.extrasProducer
        // The fallback applies when the producer is absent and also when it returns null, so the
        // result is never null.
        return (
            if (producer != null) producer.invoke() else null
            ) ?: activity.defaultViewModelCreationExtras
    }
}
