/*
 * Holds shared-preference key names and the chat endpoint URLs. Each endpoint is joined onto
 * base_url, which is read from shared preferences with a built-in fallback.
 */
package com.w.ez_chat

import MessageFormats.StringFormatter
import com.rendania.upup.base.utils.SpUtils

const val SP_AI_WARN = "ezchat_ai_warn"
const val SP_SCENCE_TYPE = "ezchat_scence_type"
const val SP_TRANSLATESTATE = "ezchat_translatestate"
const val SP_EXAMPLESTATE = "ezchat_examplestate"
const val SP_FormL = "ezchat_fromL"
const val SP_ToL = "ezchat_toL"
const val SP_FormL2 = "ezchat_fromL2"
const val SP_ToL2 = "ezchat_toL2"
/**
 * Top-level values are set once, when this file's class first loads, so a later change to the
 * stored base URL does not reach these URLs.
 */
val base_url = SpUtils.getString("BASE_AIGC_URL", "https://api-glb.example/apis/aigc/v2")
val chatCount =
    StringFormatter.joinPath(base_url, "/chat/quota")
val chatURL =
    StringFormatter.joinPath(base_url, "/chat/scenes")
val translateURL =
    StringFormatter.joinPath(base_url, "/chat/translation")
val exampleURL =
    StringFormatter.joinPath(base_url, "/chat/example")
val expressionURL =
    StringFormatter.joinPath(base_url, "/chat/expression")
