/*
 * Sets up the shared HTTP client with 40-second timeouts, body logging and session-id capture. It
 * then registers hooks that add the bearer token and platform header to requests, and that return
 * responses unchanged with re-request turned off.
 */
package com.w.ez_chat.base.net

import com.rendania.upup.comm.net.helper.TokenManager
import com.zicheng.net.cxhttp.CxHttpHelper
import com.zicheng.net.cxhttp.call.Okhttp3Call
import kotlinx.coroutines.MainScope
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

private const val PLATFORM = "rendania"

object CxHttpUtils {
    /**
     * Starts empty and is overwritten by ResponseHeaderInterceptor when a response carries a
     * matching header.
     */
    var sessionId = ""
    fun init() {
        CxHttpHelper.init(MainScope(), true, Okhttp3Call {
            val unit = TimeUnit.SECONDS
            callTimeout(40L, unit)
            connectTimeout(40L, unit)
            readTimeout(40L, unit)
            writeTimeout(40L, unit)
            //打印网络请求的日志
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY).apply {
                // Bodies are logged in full, but the bearer token and session id stay out of logs.
                redactHeader("authorization")
                redactHeader("x-session-id")
            })
            addInterceptor(ResponseHeaderInterceptor())
        })
        CxHttpHelper.hookRequest { _, request ->
            //公共参数
            request.header("authorization", "Bearer ${TokenManager.accessToken}")
            request.header("x-platform", PLATFORM)

            request

        }
        CxHttpHelper.hookResponse { hook, result ->
            hook.getRequest(result)
            // Turns off re-sending the request for this result.
            hook.setReRequest(result, false)
            //最后返回自己想返回的对象结果
            result
        }
    }
}
