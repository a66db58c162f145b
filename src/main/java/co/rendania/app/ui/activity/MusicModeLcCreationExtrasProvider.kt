/*
 * Supplies CreationExtras for view model creation, working them out again on each invoke.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MusicModeLcCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A producer passed in wins; when none was given, the activity's default extras are used.
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
