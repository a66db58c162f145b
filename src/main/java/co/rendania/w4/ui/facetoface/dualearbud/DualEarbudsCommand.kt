/*
 * Names eight pickup, audio, TTS playback and turn-closing actions as plain enum constants.
 */
package co.rendania.w4.ui.facetoface.dualearbud

enum class DualEarbudsCommand {
    START_PICKUP,
    STOP_PICKUP,
    RESTART_PICKUP,
    CLEAR_AUDIO,
    RESET_PHONE_VAD,
    PLAY_HELD_PHONE_TTS,
    PLAY_HELD_EARBUDS_TTS,
    CLOSE_TURN,
}
