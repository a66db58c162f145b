/*
 * Times each call and reads the whole response body into a string. It logs the URL, the decoded
 * request parameters, the duration and that body, then returns a copy of the response with a new
 * body built from the string. The copy is needed because string() consumes the original body
 * stream.
 */
package com.rendania.upup.comm.net.interceptor

import com.rendania.upup.base.utils.logD
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

internal class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val t1 = System.currentTimeMillis()
        val response = chain.proceed(chain.request())
        val t2 = System.currentTimeMillis()
        val responseBody = response.body?.string() ?: ""
        val mediaType = response.body?.contentType()
        //打印请求数据
        val requestBuffer = Buffer()
        // The request body is copied into its own buffer after the call has gone through, and
        // parseParams reads it from there.
        request.body?.writeTo(requestBuffer)
        val url = request.url
        val params = request.body?.let {
            "?${parseParams(it, requestBuffer)}"
        } ?: ""
        logD("${url}${params} \n 请求用时${t2 - t1} 毫秒 \n $responseBody")
        return response.newBuilder().body(ResponseBody.create(mediaType, responseBody)).build()
    }

    @Throws(UnsupportedEncodingException::class)
    private fun parseParams(body: RequestBody, requestBuffer: Buffer): String {
        val contentMultiPart = body.contentType()?.toString()?.contains("multipart") ?: false
        // Bodies with no content type or a multipart type are logged as the text null instead of
        // their bytes.
        val params = if (body.contentType() == null || contentMultiPart) {
            "null"
        } else {
            // Malformed percent sequences make URLDecoder throw, and in that case the raw text is
            // logged.
            requestBuffer.readUtf8().let { raw -> try { URLDecoder.decode(raw, "UTF-8") } catch (e: IllegalArgumentException) { raw } } //以utf-8形式解析返回
        }
        return params
    }
}
