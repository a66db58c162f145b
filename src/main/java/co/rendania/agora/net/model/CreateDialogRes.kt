/*
 * Holds the result of creating a single-speaker dialog: connection credentials, room number, an
 * RTC app id with its token, and translation subscriptions.
 */
package co.rendania.agora.net.model

data class CreateDialogRes(
    val connect_token: String,
    val connect_uid: String,
    val room_no: String,
    val speaker_identity_no: String,
    val token_info: TokenInfo,
    val rtc_app_id: String,
    val subscribe_uid: String,
    val translation_list: List<TranslationItem>
) {
    data class TokenInfo(
        val expires_in: Int,
        val token: String
    )

    /**
     * Each entry pairs a locale with the uid to subscribe to for that translation.
     */
    data class TranslationItem(
        val locale: String,
        val subscribe_uid: String
    )
}
