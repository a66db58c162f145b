package co.rendania.agora.net.model

/**
 * 添加说话人返回
 */
data class AddSpeakerRes(
    val connect_token: String,
    val connect_uid: String,
    val token_info: TokenInfo,
    val translation_list: List<Translation>,
)
