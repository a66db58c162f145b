/*
 * Function object that returns the activity's ViewModelStore, read anew each time it is invoked.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class MusicModeLcViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
