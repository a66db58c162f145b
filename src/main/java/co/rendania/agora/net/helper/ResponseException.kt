/*
 * Carries a ResponseCodeEnum as an IOException, and its toString shows only that type.
 */
package co.rendania.agora.net.helper

import java.io.IOException

class ResponseException(val type: ResponseCodeEnum) : IOException() {
    override fun toString(): String {
        return "ResponseException(type=${type})"
    }
}
