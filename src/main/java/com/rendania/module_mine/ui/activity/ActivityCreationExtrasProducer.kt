/*
 * Supplies CreationExtras for building a ViewModel, using the given producer when one is set and
 * otherwise the activity's default extras.
 */
package com.rendania.module_mine.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Only a null producer triggers the fallback, because a producer always returns non-null
        // CreationExtras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
