/*
 * Sets the session id header and the scene, content and source-language params on a request;
 * unlike the example variant, it sends no target language.
 */
package com.w.ez_chat

import utils.ChatConfig
import com.w.ez_chat.base.net.CxHttpUtils
import com.zicheng.net.cxhttp.request.Request

internal fun addSceneParams(
    request: Request,
    content: String
) {
    request.header(
        "x-session-id", CxHttpUtils.sessionId
    )
    request.param(
        "scenes", ChatConfig.getInstance("").scenes
    )
    request.param("content", content)
    request.param(
        "src_lang", ChatConfig.getInstance("").getString("ezchat_toL2", "en")
    )
}
