/*
 * Function object that forwards each ready flag to the activity's handleLcReady.
 */
package co.rendania.w4.ui.facetoface

import kotlin.Unit

class HandleLcReadyReference(
    private val activity: FaceToFaceActivity
) : Function1<Boolean, Unit> {
    override fun invoke(ready: Boolean) {
        activity.handleLcReady(ready)
    }
}
