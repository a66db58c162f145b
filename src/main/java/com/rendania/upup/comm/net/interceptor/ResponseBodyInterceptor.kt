package com.rendania.upup.comm.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * An interceptor that sees each response with its body read as text. The body is read once and
 * put back, so the caller still gets all of it.
 */
internal abstract class ResponseBodyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val responseBody = response.body ?: return response
        val mediaType = responseBody.contentType()
        val body = responseBody.string()
        return intercept(
            response.newBuilder().body(body.toResponseBody(mediaType)).build(),
            request.url.toString(),
            body
        )
    }

    abstract fun intercept(response: Response, url: String, body: String): Response
}
