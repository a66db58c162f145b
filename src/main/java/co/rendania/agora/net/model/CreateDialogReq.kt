/*
 * Holds the request for creating a two-channel speech translation dialog as mutable data classes
 * with defaults, so a caller sets only the fields it changes. The nested types describe one
 * channel's language, one channel's voice output and the translation engine;
 * CreateDualUidDialogReq reuses the first two.
 */
package co.rendania.agora.net.model

/**
 * 创建对话 Dialog 的请求参数：两个声道各说一种语言，互为翻译，
 * locale_list 的第一项为左声道。
 */
data class CreateDialogReq(
    var mode: String = "dialog",
    var locale_list: List<LocaleItem> = emptyList(),
    var scenario: String = "translate_speech_to_speech",
    var voice_setting: List<VoiceSetting> = emptyList(),
    var custom_vocabulary_enabled: Boolean = false,
    var cloud_recording_enabled: Boolean = false,
    var ai_summary_enabled: Boolean = false,
    var ai_summary_locales: List<String> = emptyList(),
    var vad_enabled: Boolean = false,
    var message_tunnel: String = "rtm",
    var translate_engine: String = "",
    var engine_policy_id: String = "",
    var room_no: String = ""
) {
    /**
     * Pairs a channel with the locale spoken on it; both start empty for the caller to fill.
     */
    data class LocaleItem(
        var channel: String = "",
        var locale: String = ""
    )

    data class VoiceSetting(
        var channel: String = "",
        var command: Command = Command()
    ) {
        /**
         * Each VoiceSetting gets its own fresh Command with these defaults unless one is passed
         * in.
         */
        data class Command(
            var gender: String = "female",
            var is_open: Boolean = true,
            var speed: Float = 1.2f,
            var volume: Float = 100f
        )
    }

    /**
     * 翻译引擎，engineName 为服务端的引擎标识。
     */
    enum class TranslateEngine(val engineName: String) {
        o_001("o_001")
    }
}
