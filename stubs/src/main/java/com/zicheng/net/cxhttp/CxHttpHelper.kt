// Stand-in for CxHttp's set-up object (com.zicheng.net.cxhttp, not served): the OkHttp client,
// the request and response hooks, and the error text of an exception.
package com.zicheng.net.cxhttp

import com.zicheng.net.cxhttp.call.Okhttp3Call
import com.zicheng.net.cxhttp.request.Request
import com.zicheng.net.cxhttp.response.CxHttpResponse
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

object CxHttpHelper {
    /** The code of a result that never reached the server or could not be read. */
    const val FAILURE_CODE = -1

    /** Lets a response hook see the request of a response and ask for it to be sent again. */
    class Hook {
        fun getRequest(response: CxHttpResponse): Request = response.request

        fun setReRequest(response: CxHttpResponse, reRequest: Boolean) {
            response.reRequest = reRequest
        }
    }

    internal val hook = Hook()
    internal var requestHook: ((Hook, Request) -> Request)? = null
    internal var responseHook: ((Hook, CxHttpResponse) -> CxHttpResponse)? = null
    private var call: Okhttp3Call? = null
    private var client: OkHttpClient? = null
    var scope: CoroutineScope? = null
        private set
    var debug = false
        private set

    fun init(scope: CoroutineScope, debug: Boolean, call: Okhttp3Call) {
        this.scope = scope
        this.debug = debug
        this.call = call
        client = null
    }

    fun hookRequest(hook: (Hook, Request) -> Request) {
        requestHook = hook
    }

    fun hookResponse(hook: (Hook, CxHttpResponse) -> CxHttpResponse) {
        responseHook = hook
    }

    @Synchronized
    internal fun client(): OkHttpClient = client ?: OkHttpClient.Builder().apply { call?.config?.invoke(this) }.build().also { client = it }

    fun exToMessage(e: Throwable): String = e.message ?: e.javaClass.simpleName
}
