/*
 * Resolves ViewModel creation extras when invoked, preferring the supplied producer and falling
 * back to the activity's default extras.
 */
package co.rendania.w4.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        var result: CreationExtras? = extrasProducer?.invoke()
        // The fallback applies both when no producer was given and when the producer returns null.
        if (result == null) {
            result = activity.defaultViewModelCreationExtras
        }
        return result
    }
}
