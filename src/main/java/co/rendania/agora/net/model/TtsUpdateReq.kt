package co.rendania.agora.net.model

/**
 * “更新 TTS 配置”一次请求内的批量更新列表。
 */
data class TtsUpdateReq(
    val updates: List<TtsUpdateItem>
)
