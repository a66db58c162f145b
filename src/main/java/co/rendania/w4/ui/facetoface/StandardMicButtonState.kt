/*
 * Picks the mic button state from the recording state: PAUSE while playing, START otherwise.
 */
package co.rendania.w4.ui.facetoface

enum class StandardMicButtonState {
    START,
    PAUSE
}

fun standardMicButtonState(isPlaying: Boolean): StandardMicButtonState {
    return if (isPlaying) StandardMicButtonState.PAUSE else StandardMicButtonState.START
}
