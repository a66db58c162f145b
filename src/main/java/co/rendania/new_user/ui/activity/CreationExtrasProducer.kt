/*
 * Builds a lambda that returns the given producer's extras, or the activity's default creation
 * extras when the producer is null.
 */
package co.rendania.new_user.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private fun ComponentActivity.createCreationExtrasProducer(
    extrasProducer: (() -> CreationExtras)?
): () -> CreationExtras = { extrasProducer?.invoke() ?: defaultViewModelCreationExtras }
