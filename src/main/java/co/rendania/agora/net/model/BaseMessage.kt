package co.rendania.agora.net.model

/**
 * 消息外层封装
 */
data class BaseMessage<T>(
    val event: String,
    val kind: String,
    val trace_id: String?,
    val data: T
)
