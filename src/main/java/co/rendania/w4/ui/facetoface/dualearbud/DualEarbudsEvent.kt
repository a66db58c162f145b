/*
 * Closed set of inputs: a side click that carries its side, plus singleton events for left and
 * right silence timeouts, playback finished and server turn close.
 */
package co.rendania.w4.ui.facetoface.dualearbud

sealed class DualEarbudsEvent {
    data class ClickSide(val side: DualEarbudsSide) : DualEarbudsEvent()
    object LeftSilenceTimeout : DualEarbudsEvent()
    object RightSilenceTimeout : DualEarbudsEvent()
    object PlaybackFinished : DualEarbudsEvent()
    object ServerTurnClose : DualEarbudsEvent()
}
