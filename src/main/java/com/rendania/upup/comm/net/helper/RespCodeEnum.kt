package com.rendania.upup.comm.net.helper

/**
 * HTTP status codes of the backend's replies that the error interceptor acts on.
 */
enum class RespCodeEnum(val code: Int, val message: String) {
    TokenError(401, "Unauthorized"),
    NoService(403, "Forbidden")
}
