/*
 * Builds the request-body lambda for the example call. It sends the text, a scenes value and a
 * language pair from ChatConfig; the pair defaults to en as source and zh as destination.
 */
package com.w.ez_chat

import utils.ChatConfig
import com.zicheng.net.cxhttp.request.Request

fun getMessageExample2Params(content: String): suspend Request.() -> Unit = {
    param("scenes", ChatConfig.getInstance("").getString())
    param("content", content)
    param("src_lang", ChatConfig.getInstance("").getString("ezchat_toL2", "en"))
    param("dst_lang", ChatConfig.getInstance("").getString("ezchat_fromL2", "zh"))
}
