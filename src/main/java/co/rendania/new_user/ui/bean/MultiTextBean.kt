/*
 * Holds texts and two language codes, all defaulting to empty. The two nullable Boolean flags also
 * allow an unset null state.
 */
package co.rendania.new_user.ui.bean

data class MultiTextBean(
    var originalText: String = "",
    var tipsText: String = "",
    var selfLangCode: String ="",
    var otherLangCode:String = "",
    var showBottomButton: Boolean = false,
    var showErrorTips: Boolean? = null,
    var normalSpeakSpeed: Boolean? = null
)
