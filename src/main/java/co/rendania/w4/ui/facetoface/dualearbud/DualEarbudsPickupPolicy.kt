/*
 * Two compile-time pickup flags, both fixed to true.
 */
package co.rendania.w4.ui.facetoface.dualearbud

/**
 * 双耳拾音策略开关。
 */
object DualEarbudsPickupPolicy {
    const val HOLD_LEFT_TTS_UNTIL_STOP = true

    const val AUTO_STOP_LEFT_ON_SILENCE = true
}
