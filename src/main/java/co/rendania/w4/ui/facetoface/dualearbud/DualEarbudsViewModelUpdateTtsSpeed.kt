/*
 * Passes the speed unchanged to SpeechManager.updateTtsSpeedByChannel; no channel is picked here.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.agora.SpeechManager

internal suspend fun DualEarbudsViewModel.updateTtsSpeed(speed: Float) {
    SpeechManager.updateTtsSpeedByChannel(speed)
}
