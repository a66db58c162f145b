/*
 * Declares the callbacks a chat view implements to receive text results, loading-dialog and toast
 * requests, error reports and text-to-speech start and stop events, most tied to a list position.
 */
package com.w.ez_chat

interface IBaseView {
    fun resultMessage(msg: String)

    fun resultExampleMsg(msg: String)
    fun resultExampleMsg2(msg: String)

    fun resultAsr(msg: String)

    fun resultTranslate(translateMsg: String, type: Enums.EnumTranslateType, position: Int)

    fun resultExpression(msg: String, position: Int)

    fun showDialogLoading(msg: String?)

    fun hideDialogLoading()

    /**
     * The only member that returns a value to its caller.
     */
    fun speakDialogIsShow(): Boolean

    fun errorMessageA()

    fun errorMessageAErr()

    fun errorMessageQ()

    fun errorTranslate(position: Int, type: Enums.EnumTranslateType)

    /**
     * Playback events take an example flag instead of a translation type.
     */
    fun startPlayTts(position: Int, isExample: Boolean)

    fun stopPlayTts(position: Int, isExample: Boolean)

    fun errorExample()

    fun errorTTS(position: Int, type: Enums.EnumTranslateType)

    fun showToastShort(msg: String?)

    fun showToastLong(msg: String?)

    fun showToastLong(msg: Int)
}
