/*
 * Function object that returns the activity's default view model factory, read on every invoke
 * rather than kept at construction.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 提供默认的 ViewModelProvider.Factory
 */
class MusicModeLcViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
