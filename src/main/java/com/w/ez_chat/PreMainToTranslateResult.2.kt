package com.w.ez_chat

import com.w.ez_chat.base.net.MyCxHttpResult
import com.w.ez_chat.bean.TranslateInfo
import com.zicheng.net.cxhttp.CxHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PreMain.translateResult(
    request: CxHttp,
    position: Int,
    type: Enums.EnumTranslateType
) {
    // The call runs on IO; withContext then resumes in the caller's context before the view is
    // touched.
    val result = withContext(Dispatchers.IO) {
        request.execute()
    } as MyCxHttpResult<TranslateInfo>
    // Code 0 is success; any other code reports the error for this position and shows the server
    // message.
    if (result.code == 0) {
        val translateInfo = result.data
        // Missing data, a detached view or empty content end silently, with no error callback.
        if (translateInfo == null || view == null) {
            return
        }
        if (translateInfo.content != null && translateInfo.content!!.isNotEmpty()) {
            view?.resultTranslate(translateInfo.content!!, type, position)
        }
    } else {
        view?.errorTranslate(position, type)
        showCustomToast(result.message)
    }
}
