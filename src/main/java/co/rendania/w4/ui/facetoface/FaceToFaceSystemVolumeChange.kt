/*
 * Waits 500 ms, then sets the earbuds volume; cancelling the coroutine during the wait skips the
 * change.
 */
package co.rendania.w4.ui.facetoface

import co.rendania.module_translate.tools.ModeUtil

import kotlinx.coroutines.delay

internal suspend fun systemVolumeChange(volume: Float) {
    delay(500)
    ModeUtil.setEarbudsVolume(volume)
}
