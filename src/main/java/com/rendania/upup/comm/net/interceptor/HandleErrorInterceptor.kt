/*
 * Checks each response body after the call. JSON replies that count as success pass through
 * unchanged; other JSON replies either post a login event on the TO_LOGIN bus or throw a
 * ReasonException. The HTTP status and path are checked first, and then the JSON code picks the
 * branch. Token codes post an event only when shouldExpireLoginForBusinessToken allows it, and
 * otherwise they throw like any other failure. Bodies that are not JSON are returned as they are.
 */
package com.rendania.upup.comm.net.interceptor

import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import com.jeremyliao.liveeventbus.LiveEventBus
import okhttp3.Response
import org.json.JSONObject

internal class HandleErrorInterceptor : ResponseBodyInterceptor() {

    override fun intercept(
        response: Response,
        url: String,
        body: String
    ): Response {
        val path = response.request.url.encodedPath
        var json: JSONObject? = null
        // A body that is not a JSON object leaves json null, so only the HTTP-status check below
        // can act on it.
        try {
            json = JSONObject(body)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs before the JSON checks, so a TOKEN_EXPIRED event can be posted and the same
        // response can still throw below.
        if (shouldExpireLogin(path, response.code)) {
            LiveEventBus.get<String>("TO_LOGIN").post("TOKEN_EXPIRED")
        }
        if (json != null) {
            // A missing or non-numeric code becomes -1, and the reply can still pass through its
            // status or message field.
            val code = json.optInt("code", -1)
            if (code == ReasonCodeEnum.Success.code ||
                code == ReasonCodeEnum.CancelRegistration.code ||
                json.optString("status") == "success" ||
                json.optString("message").lowercase() == "success"
            ) {
                return response
            }
            logE("url = $url  response = $json", "请求未通过")
            when (code) {
                ReasonCodeEnum.TokenInvalid.code,
                ReasonCodeEnum.NewTokenExpired.code -> {
                    if (shouldExpireLoginForBusinessToken(path, response.code)) {
                        LiveEventBus.get<String>("TO_LOGIN").post("TOKEN_EXPIRED")
                    } else {
                        throwBusinessError(json, url, code)
                    }
                }

                ReasonCodeEnum.RemotingLoginExpired.code -> {
                    if (shouldExpireLoginForBusinessToken(path, response.code)) {
                        LiveEventBus.get<String>("TO_LOGIN").post("LOGIN_EXPIRED")
                    } else {
                        throwBusinessError(json, url, code)
                    }
                }

                else -> {
                    throwBusinessError(json, url, code)
                }
            }
        }

        return response
    }

    /**
     * Returns Nothing because it always throws, so the when branches need no return. The JSON code
     * fills both reasonCode and code.
     */
    private fun throwBusinessError(body: JSONObject, url: String, code: Int): Nothing {
        var data: Any? = ""
        try {
            data = body.opt("data")
        } catch (e: Exception) {
        }
        logD("接口异常：url = $url code = $code message = ${body.optString("message", "no reason")}")
        throw ReasonException(
            code,
            body.optString("message", "no reason"),
            data,
            code
        )
    }
}
