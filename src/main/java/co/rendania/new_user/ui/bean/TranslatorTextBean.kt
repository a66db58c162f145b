/*
 * Mutable state holder whose buttonType starts as InitialStart and both flags as false.
 */
package co.rendania.new_user.ui.bean

data class TranslatorTextBean(
    var buttonType: ButtonType = ButtonType.InitialStart,
    var showBottomContent: Boolean = false,
    var needChangeTextColor: Boolean = false
) {

    /**
     * Exactly two states.
     */
    enum class ButtonType {
        StartProgress,
        InitialStart,
    }

}
