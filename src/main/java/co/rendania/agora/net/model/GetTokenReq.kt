/*
 * Bundles a signature, sn_code and timestamp, all held as strings.
 */
package co.rendania.agora.net.model

data class GetTokenReq(
    val signature: String,
    val sn_code: String,
    val timestamp: String
)
