/*
 * Fills a translate request with the content, plus source and target languages from ChatConfig,
 * defaulting to en and zh.
 */
package com.w.ez_chat

import utils.ChatConfig
import com.zicheng.net.cxhttp.request.Request

internal fun translateParams(request: Request, content: String) {
    request.param("content", content)
    request.param(
        "src_lang",
        ChatConfig.getInstance("").getString("ezchat_toL2", "en")
    )
    request.param(
        "dst_lang",
        ChatConfig.getInstance("").getString("ezchat_fromL2", "zh")
    )
}
