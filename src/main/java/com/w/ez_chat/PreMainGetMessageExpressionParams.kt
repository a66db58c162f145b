/*
 * Builds the expression request body: the text plus the same ChatConfig language pair as the
 * example call, with en and zh as defaults, but no scenes value.
 */
package com.w.ez_chat

import utils.ChatConfig
import com.zicheng.net.cxhttp.request.Request

fun getMessageExpressionParams(content: String): suspend Request.() -> Unit = {
    param("content", content)
    param("src_lang", ChatConfig.getInstance("").getString("ezchat_toL2", "en"))
    param("dst_lang", ChatConfig.getInstance("").getString("ezchat_fromL2", "zh"))
}
