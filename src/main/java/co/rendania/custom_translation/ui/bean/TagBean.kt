/*
 * Holds a tag label with an optional numeric code and a checked state.
 */
package co.rendania.custom_translation.ui.bean

data class TagBean(val tag: String,
                   var tagCode: Int? = null,
                   var isChecked: Boolean = false)
