/*
 * Adds a fresh request id, a bearer token from SpeechManager.appToken and sanitised device headers
 * to each outgoing OkHttp request, then passes the request on. Once the response arrives, it reads
 * the body's JSON "code" without consuming the body. When that code is 3000, it calls
 * SpeechManager.onTokenExpired before returning the response unchanged.
 */
package co.rendania.agora.net.interceptor

import co.rendania.agora.SpeechManager
import co.rendania.agora.common.utils.LogUtil
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class LCTokenInterceptor : Interceptor {
    companion object {
        const val TAG = "OkHttp-Captain拦截器"
    }

    /**
     * Keeps only printable ASCII (0x20 to 0x7E), because OkHttp's header check throws on most
     * control and non-ASCII characters. Null or empty input gives an empty string, and for example
     * "Pixel\n7é" becomes "Pixel7".
     */
    private fun safeHeader(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return buildString(value.length) {
            value.forEach { ch ->
                if (ch.code in 0x20..0x7E) {
                    append(ch)
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val requestId = UUID.randomUUID().toString()
        LogUtil.d("SpeechManager", "lingcast request header x-request-id:$requestId")

        // 1. 添加 x-request-id 请求头
        val newRequest = origin.newBuilder()
                .addHeader("x-request-id", requestId)
                .build()

        // 2. 构建新的请求（添加鉴权头）
        val request = newRequest.newBuilder()
                .addHeader("Authorization", "Bearer ${SpeechManager.appToken}")
                .addHeader("Rendania-User-Agent", "android")
                .addHeader("Rendania-Device-Model", safeHeader(SpeechManager.lingCastHeaderParams.rendaniaDeviceModel))
                .addHeader("Rendania-Device-Mode", safeHeader(SpeechManager.lingCastHeaderParams.rendaniaDeviceMode))
                .addHeader("Rendania-App-Version", safeHeader(SpeechManager.lingCastHeaderParams.rendaniaAppVersion))
                .addHeader("Rendania-Device-Id", safeHeader(SpeechManager.lingCastHeaderParams.rendaniaDeviceId))
                .addHeader("Rendania-Device-Sn", safeHeader(SpeechManager.lingCastHeaderParams.rendaniaDeviceSn))
                .build()

        // 3. 发送请求并获取响应
        val response = chain.proceed(request)
        // 4. 判断响应码是否为 3000（Token 过期），触发 Token 过期回调
        // The code is the body's, since an HTTP status has three digits. peekBody leaves the body
        // for the caller.
        val code = runCatching { JSONObject(response.peekBody(Long.MAX_VALUE).string()).optInt("code") }.getOrNull()
        // A body that is not a JSON object makes code null, and a missing "code" key gives 0, so
        // in both cases the expiry callback is skipped.
        if (code == 3000) {
            SpeechManager.onTokenExpired()
        }

        // 5. 返回响应（交给下一个拦截器或最终结果）
        return response
    }
}
