/*
 * Holds the result of creating a dialog with several speakers, each carrying its own connect
 * credentials, channel, locale and subscribe uid, alongside room-wide translation subscriptions.
 */
package co.rendania.agora.net.model

data class CreateDualUidDialogRes(
    val room_no: String,
    val rtc_app_id: String,
    val speakers: List<Speaker>,
    val translation_list: List<TranslationItem>
) {
    /**
     * speaker_identity_no 默认为空串
     */
    data class Speaker(
        val connect_token: String,
        val connect_uid: String,
        val speaker_identity_no: String = "",
        val channel: String,
        val locale: String,
        val subscribe_uid: String
    )

    /**
     * Same fields as CreateDialogRes.TranslationItem, but a separate type, so the two are not
     * interchangeable.
     */
    data class TranslationItem(
        val locale: String,
        val subscribe_uid: String
    )
}
