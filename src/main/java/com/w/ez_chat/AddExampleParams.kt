/*
 * Puts the scene list, the content and the source and target languages from config onto an example
 * request.
 */
package com.w.ez_chat

import utils.ChatConfig
import com.zicheng.net.cxhttp.request.Request

internal fun addExampleParams(
    request: Request,
    content: String
) {
    request.param(
        "scenes", ChatConfig.getInstance("").scenes
    )
    request.param("content", content)
    // The source language falls back to en when unset.
    request.param(
        "src_lang", ChatConfig.getInstance("").getString("ezchat_toL2", "en")
    )
    request.param(
        "dst_lang", ChatConfig.getInstance("").getString("ezchat_fromL2", "zh")
    )
}
