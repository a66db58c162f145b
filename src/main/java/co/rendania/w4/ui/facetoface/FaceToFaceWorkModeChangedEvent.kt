/*
 * Reacts to a device work-mode change. On CALL it shows the mode-change dialog, which finishes the
 * activity, and toggles recording if it is playing. SPEAK and all other modes do nothing.
 */
package co.rendania.w4.ui.facetoface

import co.rendania.blemanager.device.w_series.W4ProBleDevice

import com.rendania.upup.base.utils.logD

import kotlin.Unit

internal fun FaceToFaceActivity.workModeChangedEvent(workMode: W4ProBleDevice.WorkMode) {
    logD("faceToFace workModeChangedEvent workMode = $workMode")
    when (workMode) {
        W4ProBleDevice.WorkMode.CALL -> {
            showModeChangeDialog { finish() }
            if (isPlaying) {
                toggleRecording()
            }
        }

        W4ProBleDevice.WorkMode.SPEAK -> Unit

        else -> Unit
    }
}
