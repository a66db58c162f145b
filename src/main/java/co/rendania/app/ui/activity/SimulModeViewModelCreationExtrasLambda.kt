/*
 * Returns a lambda that yields the given producer's extras, or the activity's
 * defaultViewModelCreationExtras when no producer is passed.
 */
package co.rendania.app.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal fun ComponentActivity.defaultViewModelCreationExtrasFunction(extrasProducer: (() -> CreationExtras)? = null): () -> CreationExtras {
    return { extrasProducer?.invoke() ?: defaultViewModelCreationExtras }
}
