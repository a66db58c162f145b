/*
 * Pairs a display name with a mutable selection flag that starts false.
 */
package co.rendania.module_translate.bean

data class BottomRadioSettingBean(
    val showName : String,
    var isSelected: Boolean = false
)
