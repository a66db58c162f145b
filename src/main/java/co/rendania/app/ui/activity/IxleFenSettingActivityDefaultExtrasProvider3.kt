package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function for a viewModels lookup; the producer is called again on every invoke,
 * never cached.
 */
class IxleFenSettingActivityDefaultExtrasProvider3(
    private val `$extrasProducer`: (() -> CreationExtras?)?,
    private val `$this_viewModels`: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    // Falls back to the activity's default extras when no producer is given or it yields null
    override fun invoke(): CreationExtras {
        val function0 = `$extrasProducer`
        if (function0 != null) {
            val creationExtrasInvoke = function0.invoke()
            if (creationExtrasInvoke != null) {
                return creationExtrasInvoke
            }
        }
        return `$this_viewModels`.defaultViewModelCreationExtras
    }
}
