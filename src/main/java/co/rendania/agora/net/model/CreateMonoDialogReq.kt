/*
 * Holds dialog-creation settings in a data class whose fields are all mutable with defaults, so a
 * no-argument call builds a full object; locale_voice_settings stays null unless set, and when set
 * it pairs locales with their own VoiceSetting.
 */
package co.rendania.agora.net.model

data class CreateMonoDialogReq(
    var room_no: String = "",
    var scenario: String = "",
    var vad_enabled: Boolean = false,
    var custom_vocabulary_enabled: Boolean = false,
    var recognize_locale: String = "",
    var translate_locale: String = "",
    var language_id_mode: Int = 2,
    var tts_output_mode: String = "dual_mono_by_locale",
    var voice_setting: VoiceSetting = VoiceSetting(),
    var message_tunnel: String = "rtc",
    var engine_policy_id: String = "",
    var enable_final: Boolean = false,
    var locale_voice_settings: List<LocaleVoiceSetting>? = null,
) {
    data class VoiceSetting(
        var gender: String = "female",
        var is_open: Boolean = true,
        var speed: Float = 1.2f,
        var volume: Float = 100f,
    )

    /**
     * Both properties are read-only and have no defaults, so each entry must be built with a
     * locale and a setting.
     */
    data class LocaleVoiceSetting(
        val locale: String,
        val command: VoiceSetting,
    )
}
