/*
 * Supplies string keys for carrying a lexicon's id, title and source and target language codes,
 * plus an entry's source and target content and language codes. Each value repeats its constant's
 * name, so the detail keys and the modify-entry keys never collide, even where both carry a
 * language code.
 */
package co.rendania.custom_translation.constant

object IntentKey {
    /**
     * term_id
     */
    const val CUSTOM_TRANSLATION_DETAIL_ID = "CUSTOM_TRANSLATION_DETAIL_ID"
    /**
     * lexicon_title
     */
    const val CUSTOM_TRANSLATION_DETAIL_TITLE = "CUSTOM_TRANSLATION_DETAIL_TITLE"
    /**
     * source_code
     */
    const val CUSTOM_TRANSLATION_DETAIL_SOURCE_LANG_CODE = "CUSTOM_TRANSLATION_DETAIL_SOURCE_LANG_CODE"
    /**
     * trans_code
     */
    const val CUSTOM_TRANSLATION_DETAIL_TARGET_LANG_CODE = "CUSTOM_TRANSLATION_DETAIL_TARGET_LANG_CODE"

    /**
     * 修改词条 source_content
     */
    const val MODIFY_ENTRY_SOURCE_CONTENT = "MODIFY_ENTRY_SOURCE_CONTENT"

    /**
     * 修改词条 target_content
     */
    const val MODIFY_ENTRY_TARGET_CONTENT = "MODIFY_ENTRY_TARGET_CONTENT"

    /**
     * 修改词条 source_code
     */
    const val MODIFY_ENTRY_SOURCE_LANG_CODE = "MODIFY_ENTRY_SOURCE_LANG_CODE"

    /**
     * 修改词条 trans_code
     */
    const val MODIFY_ENTRY_TARGET_LANG_CODE = "MODIFY_ENTRY_TARGET_LANG_CODE"
}
