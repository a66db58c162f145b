/*
 * Supplies the activity's ViewModelStore, read from the activity each time it is invoked rather
 * than stored once.
 */
package co.rendania.w4.ui.facetoface

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FaceToFaceViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
