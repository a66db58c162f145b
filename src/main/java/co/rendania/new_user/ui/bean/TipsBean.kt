/*
 * Immutable pair of title and content strings, both required, no defaults.
 */
package co.rendania.new_user.ui.bean

data class TipsBean(
    val title: String,
    val content: String,
)
