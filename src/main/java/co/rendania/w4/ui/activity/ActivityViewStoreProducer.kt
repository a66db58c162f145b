/*
 * Wraps an activity as a no-argument function that reads and returns its viewModelStore on each
 * call.
 */
package co.rendania.w4.ui.activity

import androidx.lifecycle.ViewModelStore

internal class ActivityViewStoreProducer(
    private val activity: androidx.activity.ComponentActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
