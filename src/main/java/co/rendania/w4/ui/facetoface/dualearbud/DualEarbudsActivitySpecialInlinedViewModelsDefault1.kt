/*
 * Supplies the activity's default ViewModelProvider.Factory on demand, reading it each time invoke
 * runs rather than once at construction.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class DualEarbudsActivitySpecialInlinedViewModelsDefault1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
