/*
 * Caps entry name length at 30, entry tag length at 10 and lexicon name length at 30.
 */
package co.rendania.custom_translation.constant

object Constant {
    /**
     * 标题最大长度
     */
    const val ENTRY_NAME_MAX_LENGTH = 30

    /**
     * 标签最大长度
     */
    const val ENTRY_TAG_MAX_LENGTH = 10

    /**
     * 标题最大长度
     */
    const val LEXICON_NAME_MAX_LENGTH = 30
}
