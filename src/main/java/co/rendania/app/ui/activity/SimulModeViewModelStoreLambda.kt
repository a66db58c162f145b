/*
 * Returns a lambda that reads this activity's viewModelStore when invoked.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal fun ComponentActivity.viewModelStoreFunction(): () -> ViewModelStore {
    return { viewModelStore }
}
