/*
 * Defines string keys that name custom-translation events: refreshing the main page, creating a
 * lexicon, successful creation or update, and modifying or adding entries. Each value repeats its
 * constant's name, so no two keys clash.
 */
package co.rendania.custom_translation.constant

object Event {
    /**
     * 更新自定义翻译主页
     */
    const val UPDATE_CUSTOM_TRANS_MAIN_PAGE = "UPDATE_CUSTOM_TRANS_MAIN_PAGE"

    /**
     * 创建术语
     */
    const val CREATE_LEXICON_EVENT = "CREATE_LEXICON_EVENT"

    /**
     * 创建成功
     */
    const val CREATE_LEXICON_SUCCESS_EVENT = "CREATE_LEXICON_SUCCESS_EVENT"

    /**
     * 更新成功
     */
    const val UPDATE_LEXICON_SUCCESS_EVENT = "UPDATE_LEXICON_SUCCESS_EVENT"

    /**
     * 修改词条
     */
    const val MODIFY_ENTRY_EVENT = "MODIFY_ENTRY_EVENT"

    /**
     * 添加词条
     */
    const val ADD_TO_LEXICON_EVENT = "ADD_TO_LEXICON_EVENT"

}
