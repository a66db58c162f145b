// Stand-in for CxHttp's raw response (com.zicheng.net.cxhttp, not served): status, body and
// headers of one reply, and the converter that reads the body into the caller's result class.
package com.zicheng.net.cxhttp.response

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zicheng.net.cxhttp.request.Request

class CxHttpResponse(
    val request: Request,
    val code: Int,
    val message: String,
    val body: String?,
    val headers: Map<String, String>,
) {
    val isSuccessful: Boolean get() = code in 200..299
    internal var reRequest = false
    val converter = Converter()

    companion object {
        internal fun of(request: Request, r: okhttp3.Response) =
            CxHttpResponse(request, r.code, r.message, r.body?.string(), r.headers.associate { it.first to it.second })
    }

    class Converter {
        private val gson = Gson()

        /** The JSON body as resultType, its data as dataType. */
        fun <R> convertResult(body: String?, resultType: Class<*>, dataType: Class<*>): R {
            @Suppress("UNCHECKED_CAST")
            return gson.fromJson<Any>(body, TypeToken.getParameterized(resultType, dataType).type) as R
        }

        /** A result of resultType that carries only a code, a message and the data given. */
        fun <R> convertResult(code: String, msg: String?, data: Any? = null, resultType: Class<*>): R {
            val json = JsonObject()
            json.addProperty("code", code.toIntOrNull() ?: code.hashCode())
            json.addProperty("message", msg)
            if (data != null) json.add("data", gson.toJsonTree(data))
            @Suppress("UNCHECKED_CAST")
            return gson.fromJson(json, resultType) as R
        }
    }
}
