/*
 * Holds a token and its expires_in value, both strings without defaults, so both must be supplied.
 */
package co.rendania.agora.net.model

data class TokenInfo(
    val expires_in: String,
    val token: String,
)
