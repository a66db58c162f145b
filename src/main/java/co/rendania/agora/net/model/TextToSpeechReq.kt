/*
 * Wraps a list of locale/text items so several texts travel in one request, defaulting to empty.
 */
package co.rendania.agora.net.model

data class TextToSpeechReq(
    val text_list: List<TextToSpeechItem> = emptyList(),
)
