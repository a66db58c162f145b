/*
 * Returns a lambda that reads the activity's default view-model factory each time it runs.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal fun ComponentActivity.defaultViewModelProviderFactoryFunction(): () -> ViewModelProvider.Factory {
    return {
        defaultViewModelProviderFactory
    }
}
