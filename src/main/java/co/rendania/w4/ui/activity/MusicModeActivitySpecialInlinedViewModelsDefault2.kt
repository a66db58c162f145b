/*
 * Returns the activity's ViewModelStore each time it is invoked, so the store is read only when
 * the caller asks for it.
 */
package co.rendania.w4.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MusicModeActivitySpecialInlinedViewModelsDefault2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return this.activity.viewModelStore
    }
}
