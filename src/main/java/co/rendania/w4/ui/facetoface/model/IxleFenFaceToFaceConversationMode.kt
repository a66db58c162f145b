/*
 * Two conversation setups, with lenient parsing from a string.
 */
package co.rendania.w4.ui.facetoface.model

enum class IxleFenFaceToFaceConversationMode {
    ONE_EARBUD_EACH,
    EARBUDS_AND_PHONE;

    companion object {
        const val EXTRA_KEY = "extra_ixlefen_ftf_conversation_mode"

        fun fromIntentValue(value: String?): IxleFenFaceToFaceConversationMode {
            // Exact name match; null, unknown or differently cased input yields EARBUDS_AND_PHONE.
            return entries.firstOrNull { it.name == value } ?: EARBUDS_AND_PHONE
        }
    }
}
