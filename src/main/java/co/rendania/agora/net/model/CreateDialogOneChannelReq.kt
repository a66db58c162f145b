/*
 * Holds mutable request settings for a room: scenario, locales, voice command and feature flags.
 */
package co.rendania.agora.net.model

/**
 * Only voice_setting has no default and must be passed; message_tunnel starts as rtm, others empty
 * or false.
 */
data class CreateDialogOneChannelReq(
    var room_no: String = "",

    var scenario: String = "",

    var vad_enabled: Boolean = false,

    var voice_setting: CreateDialogReq.VoiceSetting.Command,

    var custom_vocabulary_enabled: Boolean = false,

    var cloud_recording_enabled: Boolean = false,

    var message_tunnel: String = "rtm",

    var translate_locale: String = "",

    var recognize_locale: String = "",

    var ai_summary_enabled: Boolean = false,

    var ai_summary_locales: List<String> = listOf(),

    var engine_policy_id: String = "",
)
