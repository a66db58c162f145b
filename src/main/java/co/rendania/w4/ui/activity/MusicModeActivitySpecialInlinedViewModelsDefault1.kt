/*
 * Supplies the activity's default ViewModelProvider.Factory as a zero-argument function, so the
 * factory is read only when the producer is invoked.
 */
package co.rendania.w4.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MusicModeActivitySpecialInlinedViewModelsDefault1(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return this.activity.defaultViewModelProviderFactory
    }
}
