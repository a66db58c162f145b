/*
 * Carries one piece of session text with its state, locale, channel, end flag and translations
 * keyed by string; bubble and chunk IDs have defaults.
 */
package co.rendania.agora.net.model

data class SpeechMessage(
    val session_id: String,
    // 气泡 ID，缺省为 "-1"。
    var bubble_id: String = "-1",
    // 分片 ID；缺省为空字符串。
    var chunk_id: String = "",
    val state: String,
    val locale: String,
    var text: String,
    var channel: String,
    var is_end: Boolean,
    val translations: Map<String, Translation>
) {

    /**
     * Builds one space-separated line; each Translation in the map prints through its own data
     * class toString.
     */
    override fun toString(): String {
        return "bubble_id:$bubble_id $channel $state $locale is_end=$is_end $text  chunk_id=$chunk_id translations=$translations"
    }

    data class Translation (
        var text: String,
    )
}
