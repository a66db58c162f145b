/*
 * Follows the same steps as the chat awaiter but converts the body into TranslateInfo data.
 * Conversion errors and failed or bodiless responses become error results with a code and message
 * instead of being thrown.
 */
package com.w.ez_chat

import com.w.ez_chat.base.net.MyCxHttpResult
import com.w.ez_chat.bean.TranslateInfo
import com.zicheng.net.cxhttp.CxHttp
import com.zicheng.net.cxhttp.CxHttpHelper

// Converts the response body into a result; failures become an error result with code and message
internal suspend fun CxHttp.awaitExampleResult(): MyCxHttpResult<TranslateInfo> {
    val response = awaitImpl()
    // The null check on the body here is what the later !! relies on.
    return if (response.isSuccessful && response.body != null) {
        try {
            response.converter.convertResult(
                response.body!!, MyCxHttpResult::class.java, TranslateInfo::class.java
            )
        } catch (e: Exception) {
            CxHttpHelper.exToMessage(e)
            response.converter.convertResult(
                CxHttpHelper.FAILURE_CODE.toString(), "\u6570\u636e\u89e3\u6790\u5f02\u5e38",
                resultType = MyCxHttpResult::class.java
            )
        }
    } else {
        // HTTP failures keep the server status code and message.
        response.converter.convertResult(
            response.code.toString(), response.message,
            resultType = MyCxHttpResult::class.java
        )
    }
}
