/*
 * Acts as a no-argument function returning the held activity's own ViewModelStore, read afresh
 * from the activity on every invocation.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class IxleFenSettingActivityDefaultStoreProvider5(
    private val `$this_viewModels`: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return `$this_viewModels`.viewModelStore
    }
}
