/*
 * Holds the dual-earbuds screen state; the pause flags are computed from phase and activeSide
 * rather than stored.
 */
package co.rendania.w4.ui.facetoface.dualearbud

data class DualEarbudsUiState(
    val phase: DualEarbudsPhase = DualEarbudsPhase.IDLE,
    val activeSide: DualEarbudsSide? = null,
    val isTurnPlaybackActive: Boolean = false,
    val pendingServerCloseUntilPlaybackEnds: Boolean = false,
) {
    /**
     * Outside PICKUP, or when activeSide is null, both pause flags are false.
     */
    val leftShowsPause: Boolean
        get() = phase == DualEarbudsPhase.PICKUP && activeSide == DualEarbudsSide.LEFT

    val rightShowsPause: Boolean
        get() = phase == DualEarbudsPhase.PICKUP && activeSide == DualEarbudsSide.RIGHT
}
