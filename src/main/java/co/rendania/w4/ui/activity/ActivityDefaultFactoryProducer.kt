/*
 * Wraps an activity as a no-argument function that returns its default ViewModelProvider.Factory
 * each time it is invoked.
 */
package co.rendania.w4.ui.activity

import androidx.lifecycle.ViewModelProvider

internal class ActivityDefaultFactoryProducer(
    private val activity: androidx.activity.ComponentActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
