/*
 * Builds a lambda that returns the activity's default ViewModel factory on each call.
 */
package co.rendania.new_user.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private fun ComponentActivity.createViewModelFactoryProducer(): () -> ViewModelProvider.Factory =
    { defaultViewModelProviderFactory }
