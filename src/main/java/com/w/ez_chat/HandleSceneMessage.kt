/*
 * Fetches a scene reply on the IO dispatcher and passes its content, or an error, to the view,
 * re-enabling speaking whatever the outcome.
 */
package com.w.ez_chat

import com.rendania.upup.base.utils.logD
import com.zicheng.net.cxhttp.CxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreMain.handleSceneMessage(chatHttp: CxHttp) {
    val chatResponse = withContext(Dispatchers.IO) {
        chatHttp.awaitChatResult()
    }
    logD("getMessageByScence: $chatResponse", tag)
    try {
        if (chatResponse.code == 0) {
            val data = chatResponse.data
            // Success with null data calls no view method, but empty content is reported as an
            // error.
            if (data != null) {
                if (!data.content.isNullOrEmpty()) {
                    view?.resultMessage(data.content)
                } else {
                    view?.errorMessageAErr()
                }
            }
        } else {
            view?.errorMessageAErr()
            showCustomToast(chatResponse.message)
        }
    } catch (e: Exception) {
        view?.errorMessageA()
    } finally {
        // Runs even if a view call throws.
        canSpeak = true
    }
}
