/*
 * Passes the request through unchanged and scans the response headers. It stores the value of any
 * header whose lowercased name contains x-session-id in CxHttpUtils.sessionId, so the last
 * matching header wins.
 */
package com.w.ez_chat.base.net

import com.rendania.upup.base.utils.logD
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale

class ResponseHeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response = chain.proceed(request)
        for (key in response.headers) {
            logD("all headers: " + key.first)
            // Locale.ROOT keeps the case-insensitive match independent of the device locale.
            if (key.first.lowercase(Locale.ROOT).contains("x-session-id")) {
                CxHttpUtils.sessionId = key.second
                logD("all headers: CxHttpUtils.sessionId updated")
            }
        }
        return response
    }
}
