/*
 * Holds a mono dialog room reply. isValid accepts it only for dual mono output with exactly two
 * entries that have distinct locales and distinct, non-blank uids.
 */
package co.rendania.agora.net.model

data class CreateMonoDialogRes(
    val room_no: String = "",
    val rtc_app_id: String = "",
    val connect_token: String = "",
    val connect_uid: String = "",
    val tts_output_mode: String = "",
    val translation_list: List<TranslationItem> = emptyList()
) {
    data class TranslationItem(
        val locale: String = "",
        val subscribe_uid: String = ""
    )

    fun isValid(): Boolean {
        if (tts_output_mode != "dual_mono_by_locale") return false
        /**
         * This check runs before the index reads below, so a shorter list returns false instead of
         * throwing.
         */
        if (translation_list.size != 2) return false

        val locales = translation_list.map { it.locale }
        if (locales[0] == locales[1]) return false

        val subscribeUids = translation_list.map { it.subscribe_uid }
        if (subscribeUids.any { it.isBlank() }) return false

        return subscribeUids[0] != subscribeUids[1]
    }
}
