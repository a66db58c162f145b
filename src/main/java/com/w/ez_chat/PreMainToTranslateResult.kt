/*
 * Performs the translate request and sends its outcome to the view, tagged with list position and
 * translation type. toTranslateResult folds the response into one result object. translateResult
 * runs it on Dispatchers.IO and branches on the result code.
 */
package com.w.ez_chat

import com.w.ez_chat.base.net.MyCxHttpResult
import com.w.ez_chat.bean.TranslateInfo
import com.zicheng.net.cxhttp.CxHttp
import com.zicheng.net.cxhttp.CxHttpHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parse exceptions become a FAILURE_CODE result, and failed responses keep their status code and
 * message.
 */
suspend fun PreMain.toTranslateResult(http: CxHttp): MyCxHttpResult<TranslateInfo> {
    val response = http.awaitImpl()
    return if (response.isSuccessful && response.body != null) {
        try {
            return response.converter.convertResult(response.body, MyCxHttpResult::class.java, TranslateInfo::class.java)
        } catch (e: Exception) {
            CxHttpHelper.exToMessage(e)
            response.converter.convertResult(CxHttpHelper.FAILURE_CODE.toString(), "数据解析异常", null, MyCxHttpResult::class.java)
        }
}else{
        response.converter.convertResult(response.code.toString(), response.message, null, MyCxHttpResult::class.java)
    }
}

/**
 * This is a suspend function, so it must run inside a coroutine. Only the network call moves to
 * Dispatchers.IO; the view callbacks run in the caller's context.
 */
internal suspend fun PreMain.translateResult(
    request: CxHttp,
    position: Int,
    type: Enums.EnumTranslateType
) {
    val result = withContext(Dispatchers.IO) {
        toTranslateResult(request)
    }
    if (result.code == 0) {
        val translateInfo = result.data
        // A code of 0 with no data, or a view that is gone, ends quietly with neither a result nor
        // an error callback.
        if (translateInfo == null || view == null) {
            return
        }
        // Null or empty content is also dropped with no callback. The view hears nothing for that
        // position.
        if (translateInfo.content != null && translateInfo.content!!.isNotEmpty()) {
            view?.resultTranslate(translateInfo.content!!, type, position)
        }
    } else {
        // Position and type go back to the view so it knows which item failed; then the server
        // message is shown as a toast.
        view?.errorTranslate(position, type)
        showCustomToast(result.message)
    }
}
