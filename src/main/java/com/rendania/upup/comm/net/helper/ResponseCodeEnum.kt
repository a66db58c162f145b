package com.rendania.upup.comm.net.helper

/**
 * Codes of failed requests that carry no reason code of the server's own.
 */
enum class ResponseCodeEnum(override val code: Int, override val message: String) : IResponseCode {
    ERROR(-1, "Request failed")
}
