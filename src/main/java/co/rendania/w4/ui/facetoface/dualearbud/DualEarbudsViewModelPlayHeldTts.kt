/*
 * Reports that held TTS playback has finished by dispatching PlaybackFinished to the session.
 */
package co.rendania.w4.ui.facetoface.dualearbud

internal fun DualEarbudsViewModel.playHeldTtsFinished() {
    dispatchSessionEvent(
        DualEarbudsEvent.PlaybackFinished,
    )
}
