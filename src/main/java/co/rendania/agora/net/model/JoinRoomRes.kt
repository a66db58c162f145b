/*
 * Groups connect_token, connect_uid, notification_subscribe_uid and a list of Translation entries.
 */
package co.rendania.agora.net.model

data class JoinRoomRes(
    val connect_token: String,
    val connect_uid: String,
    val notification_subscribe_uid: String,
    val translation_list: List<Translation>
)
