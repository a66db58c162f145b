/*
 * One source-to-target entry pair, plus a mutable flag for showing its delete control.
 */
package co.rendania.custom_translation.ui.bean

data class CustomEntryItem(
    val source: String,
    val target: String,
    var isShowDelete: Boolean = false
)
