// Stand-in for the CxHttp HTTP client (com.zicheng.net.cxhttp), which no registry serves: the
// members the AI chat practice calls, on OkHttp and Gson. A request is built with get/post and a
// block that adds parameters and headers; awaitImpl sends it through the client CxHttpHelper.init
// configured, with the request and response hooks, and hands back the raw response and a converter
// that turns its JSON body into the caller's result class.
package com.zicheng.net.cxhttp

import com.zicheng.net.cxhttp.request.Request
import com.zicheng.net.cxhttp.response.CxHttpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CxHttp private constructor(val request: Request, private val block: suspend Request.() -> Unit) {

    companion object {
        fun get(url: String, block: suspend Request.() -> Unit = {}) = CxHttp(Request("GET", url), block)

        fun post(url: String, block: suspend Request.() -> Unit = {}) = CxHttp(Request("POST", url), block)
    }

    /** Sends the request; a failure to connect becomes a response with FAILURE_CODE. */
    suspend fun awaitImpl(): CxHttpResponse = withContext(Dispatchers.IO) {
        request.block()
        var response: CxHttpResponse
        var tries = 0
        do {
            val hooked = CxHttpHelper.requestHook?.invoke(CxHttpHelper.hook, request) ?: request
            response = try {
                CxHttpHelper.client().newCall(hooked.toOkHttp()).execute().use { CxHttpResponse.of(hooked, it) }
            } catch (e: java.io.IOException) {
                CxHttpResponse(hooked, CxHttpHelper.FAILURE_CODE, CxHttpHelper.exToMessage(e), null, emptyMap())
            }
            response = CxHttpHelper.responseHook?.invoke(CxHttpHelper.hook, response) ?: response
        } while (response.reRequest && ++tries < 2)
        response
    }
}
