/*
 * Builds a lambda that returns the activity's ViewModelStore when called.
 */
package co.rendania.new_user.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private fun ComponentActivity.createViewModelStoreProducer(): () -> ViewModelStore = { viewModelStore }
