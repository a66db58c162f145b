/*
 * Holds the settings for creating a presentation as one mutable data class, with nested classes
 * for per-locale speech output switches and voice settings, both held as lists.
 */
package co.rendania.agora.net.model

/**
 * Every property has a default, so a no-argument instance is valid; strings and lists start empty,
 * with message_tunnel "rtm", translate_mode "partial", threshold 20 and silence timeout 1500.
 */
data class CreatePresentationReq(
    var ai_summary_enabled: Boolean = false,
    var cloud_recording_enabled: Boolean = false,
    var document_ids: List<String> = emptyList(),
    var enable_final: Boolean = false,
    var engine_policy_id: String = "",
    var locale: String = "",
    var message_tunnel: String = "rtm",
    var name: String = "",
    var password: String = "",
    var room_user_limit: Int = 0,
    var scenario: String = "",
    var source_locales: List<String> = emptyList(),
    var text_cloud_enabled: Boolean = false,
    var translate_mode: String = "partial",
    var translation_locale: List<String> = emptyList(),
    var translation_threshold: Int = 20,
    var tts_locale_switch_list: List<TtsLocaleSwitchItem> = emptyList(),
    var voice_setting: List<PresentationVoiceSetting> = emptyList(),
    var consecutive_mode: Boolean = true,
    var silence_timeout_ms: Int = 1500,
    var tts_merge_enabled: Boolean = true
) {
    /**
     * Each item toggles one locale and is enabled unless told otherwise.
     */
    data class TtsLocaleSwitchItem(
        var enabled: Boolean = true,
        var locale: String = ""
    )

    /**
     * Each default instance builds its own Command.
     */
    data class PresentationVoiceSetting(
        var command: Command = Command(),
        var locale: String = ""
    ) {
        /**
         * Defaults give an open female voice at speed and volume 1.3.
         */
        data class Command(
            var gender: String = "female",
            var is_open: Boolean = true,
            var speed: Float = 1.3f,
            var volume: Float = 1.3f
        )
    }
}
