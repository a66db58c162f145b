/*
 * Function object that forwards each DisplayMode to the activity's handleModeChange, usable as a
 * (DisplayMode) -> Unit.
 */
package co.rendania.w4.ui.facetoface

import co.rendania.w4.ui.facetoface.model.DisplayMode

import kotlin.Unit

class HandleModeChangeReference(
    private val activity: FaceToFaceActivity
) : Function1<DisplayMode, Unit> {
    override fun invoke(mode: DisplayMode) {
        activity.handleModeChange(mode)
    }
}
