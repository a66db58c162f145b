/*
 * Three dual-earbud mode phases: idle, pickup and playback.
 */
package co.rendania.w4.ui.facetoface.dualearbud

/** 双耳模式相位。 */
enum class DualEarbudsPhase {
    IDLE,
    PICKUP,
    PLAYBACK,
}
