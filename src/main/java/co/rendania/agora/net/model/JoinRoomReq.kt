/*
 * Carries a locale plus a password that defaults to an empty string, so callers may omit it.
 */
package co.rendania.agora.net.model

data class JoinRoomReq(
    val locale: String,
    val password: String = ""
)
