/*
 * Events that a selection menu sends to its caller. Each carries the selected text, which is null
 * when nothing is selected, and the message it came from.
 */
package co.rendania.w4.tools

import co.rendania.module_translate.bean.MsgBean

/**
 * 文本操作统一回调
 */
sealed class TextActionCallback {
    data class TextSelectionEdit(val text: String?, val msgBean: MsgBean) : TextActionCallback()
    data class TextSelectionCustom(val text: String?, val msgBean: MsgBean) : TextActionCallback()
    data class TextSelectionDelete(val text: String?, val msgBean: MsgBean) : TextActionCallback()
}
