/*
 * Supplies the activity's default ViewModel factory, read from the activity each time it is
 * invoked rather than stored once.
 */
package co.rendania.w4.ui.facetoface

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FaceToFaceDefaultViewModelFactory(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
