/*
 * Immutable TTS settings snapshot; changes are made with copy().
 */
package co.rendania.agora

data class TTSState(
    val enabled: Boolean,
    val speed: Float,
    val voiceId: String,
    val currentLocale: String,
    val targetLocale: String,
    val volume: Int,
)
