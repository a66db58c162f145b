/*
 * Returns the activity's ViewModelStore, reading the property each time the function is invoked.
 */
package co.rendania.w4.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
