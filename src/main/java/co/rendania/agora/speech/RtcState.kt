/*
 * Holds the send and receive packet loss rates as mutable fields.
 */
package co.rendania.agora.speech

data class RtcState(
    var txPacketLossRate: Int,
    var rxPacketLossRate: Int,
)
