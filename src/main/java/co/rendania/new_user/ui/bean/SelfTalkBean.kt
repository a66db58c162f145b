/*
 * Mutable state holder; showTextTips and normalSpeakSpeed default to null, distinguishing unset
 * from false.
 */
package co.rendania.new_user.ui.bean

data class SelfTalkBean(
    var showTextTips: Boolean? = null,
    var selfLangCode:String = "",
    var canNextStep: Boolean = false,
    var showRetryButton: Boolean = false,
    var showNextButton: Boolean = false,
    var normalSpeakSpeed: Boolean? = null
)
