/*
 * Preference keys, each equal to its name: five first-run guide flags, the last custom-translation
 * languages and a checked lexicon id.
 */
package co.rendania.module_translate.constant

object SpKey {
    const val FIRST_MANUEL_GUIDE="FIRST_MANUEL_GUIDE"
    const val FIRST_SIMUL_GUIDE="FIRST_SIMUL_GUIDE"
    const val FIRST_MULTI_TOUCH_GUIDE="FIRST_MULTI_TOUCH_GUIDE"
    const val FIRST_LISTEN_GUIDE="FIRST_LISTEN_GUIDE"
    const val FIRST_SPEAKER_GUIDE="FIRST_SPEAKER_GUIDE"

    /**
     * Source and target codes use separate keys, so each side is stored and read independently.
     */
    const val CUSTOM_TRANS_LAST_SOURCE_LANG_CODE="CUSTOM_TRANS_LAST_SOURCE_LANG_CODE"
    const val CUSTOM_TRANS_LAST_TARGET_LANG_CODE="CUSTOM_TRANS_LAST_TARGET_LANG_CODE"

    const val CUSTOM_TRANS_SETTING_CHECKED_LEXICON_ID="CUSTOM_TRANS_SETTING_CHECKED_LEXICON_ID"

}
