/*
 * One entry of a two-level expandable list: type marks it as parent or child, and parents keep
 * their children in data.
 */
package co.rendania.module_translate.bean

data class Language(
    var type: Int = TYPE_PARENT,
    var isExpand: Boolean = false,
    var title: String = "",
    var code: String = "",
    var parent: String = "",
    var data: MutableList<Language> = mutableListOf()
) {
    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
