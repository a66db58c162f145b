/*
 * Request body with one channel field, which defaults to empty when omitted.
 */
package co.rendania.agora.net.model

data class FlushSpeakerTtsReq(
    val channel: String = ""
)
