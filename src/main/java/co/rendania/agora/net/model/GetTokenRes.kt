/*
 * Pairs a token string with expires_in, an integer value.
 */
package co.rendania.agora.net.model

data class GetTokenRes(
    val expires_in: Int,
    val token: String
)
