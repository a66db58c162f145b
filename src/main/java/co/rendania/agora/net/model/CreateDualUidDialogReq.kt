package co.rendania.agora.net.model

/**
 * 创建双UID对话的请求参数：每个声道一个说话人（各自的 uid 与语言），
 * 服务端为每个说话人返回连接 token 与订阅 uid。
 */
data class CreateDualUidDialogReq(
    var mode: String = "dialog",
    var locale_list: List<CreateDialogReq.LocaleItem> = emptyList(),
    var scenario: String = "translate_speech_to_speech",
    var voice_setting: List<CreateDialogReq.VoiceSetting> = emptyList(),
    var custom_vocabulary_enabled: Boolean = false,
    var vad_enabled: Boolean = false,
    var message_tunnel: String = "rtm",
    var engine_policy_id: String = "",
    var room_no: String = ""
)
