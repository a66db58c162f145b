package com.rendania.upup.comm.utils

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object NetApiUtil {

    /**
     * A JSON object body from the given name-value pairs, in their order; a null value is sent as
     * JSON null.
     */
    fun createJsonRequestBody(vararg params: Pair<String, Any?>): RequestBody {
        val json = JSONObject()
        params.forEach { (key, value) -> json.put(key, value ?: JSONObject.NULL) }
        return json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
