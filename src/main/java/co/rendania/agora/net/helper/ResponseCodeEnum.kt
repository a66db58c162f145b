/*
 * Lists error kinds, each pairing a numeric reason code with a readable reason text.
 */
package co.rendania.agora.net.helper

/**
 * 错误类型
 */
enum class ResponseCodeEnum(val reasonCode: Int, val reason: String) {
    REFRESH_CAPTAIN_TOKEN_FAILED(
        1004,
        "无法获取新的captain token，需检查business token是否可用"
    )
}
