/*
 * Holds a single room_no string.
 */
package co.rendania.agora.net.model

data class ResetRoomRes(
    val room_no: String
)
