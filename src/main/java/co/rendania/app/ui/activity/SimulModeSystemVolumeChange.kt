/*
 * Waits 500 ms before setting the earbud volume; cancelling skips it.
 */
package co.rendania.app.ui.activity

import co.rendania.module_translate.tools.ModeUtil
import kotlinx.coroutines.delay

suspend fun systemVolumeChangeDelay(volume: Float) {
    delay(500L)
    ModeUtil.setEarbudsVolume(volume)
}
