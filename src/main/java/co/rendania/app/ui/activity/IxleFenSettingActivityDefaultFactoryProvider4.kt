/*
 * Supplies, on each invocation, the held activity's default ViewModelProvider.Factory, as a
 * no-argument function for code that expects a factory producer.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class IxleFenSettingActivityDefaultFactoryProvider4(
    private val `$this_viewModels`: ComponentActivity
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return `$this_viewModels`.defaultViewModelProviderFactory
    }
}
