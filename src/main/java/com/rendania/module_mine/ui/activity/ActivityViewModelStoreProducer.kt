/*
 * Returns the activity's ViewModelStore on each call, so ViewModels created through it share the
 * activity's lifecycle.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
