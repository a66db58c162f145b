// Stand-in for CxHttp's request (com.zicheng.net.cxhttp, not served): URL, parameters and
// headers. A GET sends the parameters in the query, a POST as a JSON body.
package com.zicheng.net.cxhttp.request

import com.google.gson.Gson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class Request(val method: String, val url: String) {
    val params = LinkedHashMap<String, Any?>()
    val headers = LinkedHashMap<String, String>()

    fun param(key: String, value: Any?): Request = apply { params[key] = value }

    fun header(key: String, value: String): Request = apply { headers[key] = value }

    internal fun toOkHttp(): okhttp3.Request {
        val builder = okhttp3.Request.Builder()
        headers.forEach { (k, v) -> builder.header(k, v) }
        if (method == "GET") {
            val u = url.toHttpUrl().newBuilder()
            params.forEach { (k, v) -> u.addQueryParameter(k, v?.toString()) }
            builder.url(u.build()).get()
        } else {
            builder.url(url).method(method, Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        return builder.build()
    }
}
