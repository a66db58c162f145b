/*
 * Returns the activity's default ViewModelProvider.Factory on every invoke, matching
 * PrimaryViewModelFactoryProducer.
 */
package co.rendania.w4.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class SecondaryViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
