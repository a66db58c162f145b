/*
 * Room creation reply in which, unlike the request, all four fields are required and have no
 * defaults.
 */
package co.rendania.agora.net.model

data class CreateRoomRes(
    val password: String,
    val room_no: String,
    val scenario: String,
    val translation_locale: List<String>
)
