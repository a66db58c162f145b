/*
 * Yields the activity's ViewModelStore when invoked, so the store is read at call time, not at
 * construction.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class DualEarbudsActivitySpecialInlinedViewModelsDefault2(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
