package co.rendania.agora.net.model

/**
 * “更新翻译关系”请求体。
 */
data class Translation(
    /**
     * 槽位语言（locale 码）。
     */
    val locale: String,
    /**
     * 该槽位订阅的 UID 字符串。
     */
    val subscribe_uid: String
)
