/*
 * Handles a device work-mode change. Entering CALL shows a mode-change dialog and toggles
 * recording while playing, and every other mode is ignored.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.rendania.upup.base.utils.logD

internal suspend fun DualEarbudsActivity.dualEarbudsActivityWorkModeChangedEvent(workMode: W4ProBleDevice.WorkMode) {
    logD("faceToFace workModeChangedEvent workMode = $workMode")
    when (workMode) {
        W4ProBleDevice.WorkMode.CALL -> {
            // The activity finishes only through the dialog's callback, but the recording toggle
            // below runs at once, and only when isPlaying is true.
            showModeChangeDialog {
                finish()
            }
            if (isPlaying) {
                toggleRecording()
            }
        }

        W4ProBleDevice.WorkMode.SPEAK -> {
        }
        else -> {}
    }
}
