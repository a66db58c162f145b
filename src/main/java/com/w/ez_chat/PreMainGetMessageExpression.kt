/*
 * Runs the expression request on Dispatchers.IO in a coroutine launched on PreMain, then logs the
 * result. A code of 0 with non-null content goes to the view with the caller's position; any other
 * code only shows a toast, with no view error callback.
 */
package com.w.ez_chat

import com.rendania.upup.base.utils.logD
import com.zicheng.net.cxhttp.CxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun PreMain.getMessageExpressionLaunch(http: CxHttp,position: Int): Job {
    return launch {
        val result = withContext(Dispatchers.IO) {
            getMessageExpressionResult(http)
        }
        logD("getMessageExpression: $result", tag)
        when (result.code) {
            0 -> {
                result.data?.content?.let {
                    // Position is passed through unchanged, so the view can place the content on
                    // the item that asked for it.
                    view?.resultExpression(it, position)
                }
            }
            else -> {
                showCustomToast(result.message)
            }
        }
    }
}
