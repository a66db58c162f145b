package co.rendania.agora.net.model

/**
 * “更新连续对话参数”请求体。
 *
 * @property silence_timeout_ms 静音超时（毫秒）。
 */
data class UpdateConsecutiveReq(
    val silence_timeout_ms: Int = 1500
)
