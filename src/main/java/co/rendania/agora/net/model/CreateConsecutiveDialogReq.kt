/*
 * Request body for creating a consecutive speech-to-speech dialog, built from nested data classes.
 * Every property has a default, so a no-argument constructor already yields a complete request.
 * Callers then override only what differs, such as locale_list and voice_setting, which both start
 * empty.
 */
package co.rendania.agora.net.model

/**
 * 创建连续对话 Dialog 的请求参数。
 * [consecutive] 为连续对话子对象。
 */
data class CreateConsecutiveDialogReq(
    var mode: String = "dialog",
    var locale_list: List<LocaleItem> = emptyList(),
    var scenario: String = "translate_speech_to_speech",
    var consecutive: ConsecutiveConfig = ConsecutiveConfig(),
    var voice_setting: List<VoiceSetting> = emptyList(),
    var custom_vocabulary_enabled: Boolean = false,
    var ai_summary_enabled: Boolean = false,
    var ai_summary_locales: List<String> = emptyList(),
    var vad_enabled: Boolean = false,

    /**
     * 对话消息传输通道。默认 `"rtm"`。
     */
    var message_tunnel: String = "rtm",

    /**
     * 翻译模式。默认 `"stable"`。
     */
    var translate_mode: String = "stable",

    /**
     * 是否启用句末确认（final）能力。默认 `false`。
     */
    var enable_final: Boolean = false,

    /**
     * 引擎策略 ID。默认为空字符串。
     */
    var engine_policy_id: String = "",

    /**
     * 房间号。默认为空字符串。
     */
    var room_no: String = ""
) {
    /**
     * 单条语言项（声道 + 语言）。
     */
    data class LocaleItem(
        var channel: String = "",
        var locale: String = ""
    ) {
        /**
         * Factory helpers for the left/right pair of locale entries.
         */
        companion object {
            /**
             * Builds a two-entry list with left first and right second. For example,
             * withLeftRight("zh-CN", "en-US") returns [LocaleItem("left", "zh-CN"),
             * LocaleItem("right", "en-US")].
             */
            fun withLeftRight(localeLeft: String, localeRight: String): List<LocaleItem> = listOf(
                LocaleItem("left", localeLeft),
                LocaleItem("right", localeRight)
            )
        }
    }

    /**
     * Pairs a channel name with its voice Command. Because voice_setting defaults to empty, no
     * entries are present unless the caller adds them.
     */
    data class VoiceSetting(
        var channel: String = "",
        var command: Command = Command()
    ) {
        /**
         * Voice options for one channel. A no-argument Command turns output on with a female voice
         * at speed 1.2 and volume 100.
         */
        data class Command(
            var gender: String = "female",
            var is_open: Boolean = true,
            var speed: Float = 1.2f,
            var volume: Float = 100f
        )
    }

    /**
     * 连续对话子对象参数。
     * [consecutive_mode] 是否启用连续对话模式，默认 `true`。
     * [silence_timeout_ms] 静音超时（毫秒），默认 `2000`。
     */
    data class ConsecutiveConfig(
        var consecutive_mode: Boolean = true,
        var silence_timeout_ms: Int = 2000
    )
}
