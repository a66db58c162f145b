/*
 * Awaits the example request and folds every outcome into one MyCxHttpResult of TranslateInfo, so
 * the launcher only has to branch on its code.
 */
package com.w.ez_chat

import com.w.ez_chat.base.net.MyCxHttpResult
import com.w.ez_chat.bean.TranslateInfo
import com.zicheng.net.cxhttp.CxHttp
import com.zicheng.net.cxhttp.CxHttpHelper

suspend fun PreMain.getMessageExample2Result(http: CxHttp): MyCxHttpResult<TranslateInfo> {
    val response = http.awaitImpl()
    return if (response.isSuccessful && response.body != null) {
        try {
            // This inner return leaves the function at once. A conversion exception falls through
            // to a result with FAILURE_CODE and a fixed parse-error message.
            return response.converter.convertResult(response.body, MyCxHttpResult::class.java, TranslateInfo::class.java)
        } catch (e: Exception) {
            CxHttpHelper.exToMessage(e)
            response.converter.convertResult(CxHttpHelper.FAILURE_CODE.toString(), "数据解析异常", null, MyCxHttpResult::class.java)
        }
}else{
        // A failed response or a null body keeps the HTTP status, passed as a string, and the
        // response message.
        response.converter.convertResult(response.code.toString(), response.message, null, MyCxHttpResult::class.java)
    }
}
