/*
 * Fetches an example translation on the IO dispatcher, then, unless the speak dialog is open,
 * shows its content or reports an error and a toast.
 */
package com.w.ez_chat

import com.rendania.upup.base.utils.logD
import com.zicheng.net.cxhttp.CxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreMain.handleExampleMessage(chatHttp: CxHttp) {
    val chatResponse = withContext(Dispatchers.IO) {
        chatHttp.awaitExampleResult()
    }
    if (view?.speakDialogIsShow() == true) {
        logD("getMessageExample speakDialogIsShow...", tag)
    } else {
        logD("getMessageExample: $chatResponse")
        // Code 0 means success; null data or content shows nothing.
        if (chatResponse.code == 0) {
            chatResponse.data?.content?.let { content ->
                view?.resultExampleMsg(content)
            }
        } else {
            view?.errorExample()
            showCustomToast(chatResponse.message)
        }
    }
}
