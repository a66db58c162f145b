/*
 * Holds one lexicon record with language codes, names and UI flags.
 */
package co.rendania.custom_translation.ui.bean

/**
 * Equality covers every field, including the mutable flags.
 */
data class LexiconItem(
    val id: Int,
    var name: String,
    var sourceLangCode: String,
    var targetLangCode: String,
    var sourceLang: String = "",
    var targetLang: String = "",
    val amount: Int = 0,
    var tag: String = "",
    var isShowOption: Boolean = false,
    var isEnabled: Boolean = true,
    var isChecked: Boolean = false,
)
