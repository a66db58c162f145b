/*
 * Mutable flags for one picture choice: bottom content and button visibility, and selection state.
 */
package co.rendania.new_user.ui.bean

data class TranslatorTextPicBean(
    var showBottomContent: Boolean = false,     // 是否展示内容
    var showBottomButton: Boolean = false,      // 是否展示按钮
    var selectCorrect: Boolean = false,         // 是否选中的是正确的图
    var selected: Boolean = false               // 是否已经选中
)
