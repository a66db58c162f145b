/*
 * Pairs a join_url with a room_no, both strings.
 */
package co.rendania.agora.net.model

data class ShareInfoRes(
    val join_url: String,
    val room_no: String
)
