/*
 * Pairs a text value with an isLast flag; both must be supplied.
 */
package co.rendania.new_user.ui.bean

data class TranslateDataBean(
    val text: String,
    val isLast: Boolean
)
