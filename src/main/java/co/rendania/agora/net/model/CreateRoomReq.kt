/*
 * Room creation request in which only mode and translation_locale must be given, while the other
 * fields default to empty.
 */
package co.rendania.agora.net.model

data class CreateRoomReq(
    val mode: String,
    val name: String = "",
    val password: String = "",
    val scenario: String = "",
    val room_no: String = "",
    val translation_locale: List<String>
)
