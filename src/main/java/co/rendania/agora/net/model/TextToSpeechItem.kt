/*
 * Pairs a locale with its text, both defaulting to empty strings.
 */
package co.rendania.agora.net.model

data class TextToSpeechItem(
    val locale: String = "",
    val text: String = "",
)
