/*
 * Mutable pair of a language string and its code, both empty by default.
 */
package co.rendania.module_translate.bean

data class CommonLanguageBean(
    var commonLanguage: String = "",
    var code: String = ""
)
