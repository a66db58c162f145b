/*
 * Proxy fields built by AgoraRemoteConfigParser.rtmProxy; only type is non-null.
 */
package co.rendania.agora

data class RtmProxySettings(
    val type: String,
    val server: String?,
    val port: Int?,
    val account: String?,
    val password: String?,
)
