/*
 * Wraps a caller-typed payload with a status code and message.
 */
package co.rendania.agora.net.model

data class BaseResponse<T>(
    val code: Int,
    val message: String,
    val data: T
)
