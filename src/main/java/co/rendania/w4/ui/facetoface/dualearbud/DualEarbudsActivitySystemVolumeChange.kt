/*
 * Waits 500 ms and then sets the earbuds volume to the given value, so it must run inside a
 * coroutine.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.module_translate.tools.ModeUtil
import kotlinx.coroutines.delay

internal suspend fun DualEarbudsActivity.dualEarbudsActivitySystemVolumeChange(volume: Float) {
    delay(500L)
    ModeUtil.setEarbudsVolume(volume)
}
