/*
 * Attaches a bearer token to each outgoing request and retries ordinary calls once with a new
 * captain token when the first reply is rejected. URLs containing "speaker/locale" get the agora
 * token and are never retried. All other URLs get the captain token from SpeechManager. On HTTP
 * 401 or a JSON body code of 3000, refreshCaptainTokenSync posts to the business API with the
 * business token, getNewCaptainToken stores a non-empty result in SpeechManager, and the request
 * is rebuilt with it and resent; an empty result becomes a ResponseException.
 */
package co.rendania.agora.net.interceptor

import co.rendania.agora.SpeechManager
import co.rendania.agora.common.constant.SpeechUrl
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.net.helper.ResponseCodeEnum
import co.rendania.agora.net.helper.ResponseException
import co.rendania.agora.net.model.BaseResponse
import co.rendania.agora.net.model.GetTokenRes

import java.io.IOException
import java.util.concurrent.TimeUnit

import fa.a_2

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONObject

import y9.i_2

/**
 * 业务服务端的token刷新拦截器
 *
 * 先取本地captain token
 * 请求之后（可能不需要token）,如果token校验失败，则从服务端拉取新的
 *
 */
class CaptainTokenInterceptor : Interceptor {

    companion object {
        const val TAG = "OkHttp-Captain拦截器"
    }



    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This is a substring test on the whole URL string, so any URL with this text anywhere in
        // it takes this branch.
        if(request.url.toString().contains("speaker/locale")) {
            val newRequest = request.newBuilder()
                .addHeader(
                    "Authorization",
                    "Bearer " + SpeechManager.getAgoraToken()
                )
                .build()
            return chain.proceed(newRequest)
        }else{
            val newRequest = request.newBuilder()
                    .addHeader(
                            "Authorization",
                            "Bearer " + SpeechManager.getCaptainToken()
                    )
                    .build()
            val response = chain.proceed(newRequest)
            //captain token失效 code = 401 或 3000 (3000 is the body's code: an HTTP status has three digits)
            if (response.code == 401 || runCatching { JSONObject(response.peekBody(Long.MAX_VALUE).string()).optInt("code") }.getOrNull() == 3000) {
                LogUtil.d(TAG, "captain token失效，刷新token....")
                // The first response is closed on both paths, so its body and connection are
                // released before a throw or before chain.proceed runs again.
                response.close() //关闭body
                if (getNewCaptainToken().isEmpty()) throw ResponseException(ResponseCodeEnum.REFRESH_CAPTAIN_TOKEN_FAILED)
                else {
                    // This is rebuilt from the original request rather than newRequest, so it
                    // carries only the newly stored captain token. Its response is returned as is,
                    // even if rejected again, so each call refreshes at most once.
                    val requestCopy = request.newBuilder()
                            .addHeader(
                                    "Authorization",
                                    "Bearer " + SpeechManager.getCaptainToken()
                            )
                            .build()
                    return chain.proceed(requestCopy)
                }
            } else {
                return response
            }
        }
    }

    /**
     * 重新获取captain token
     */
    private fun getNewCaptainToken():String{
        // Any exception, such as a timeout or a parse failure, is logged and turned into "", which
        // intercept treats as a failed refresh.
        return try {
            val newToken = refreshCaptainTokenSync()
            if(newToken.isNotEmpty()){
                LogUtil.d(TAG,"captain token刷新成功")
                SpeechManager.setCaptainToken(newToken)
            }
            newToken
        } catch (e: Exception) {
            LogUtil.e(TAG,"captain token刷新失败",e)
            ""
        }
    }


    /**
     * 同步获取新的captain token，使用单独的OkHttpClient，不经过本拦截器
     *
     * return "" 的情况：
     *  1.接口失败（包括business token失效）
     */
    @Synchronized
    @Throws(IOException::class)
    private fun refreshCaptainTokenSync(): String {
        // The POST body is an empty JSON object. Because the method is @Synchronized, concurrent
        // expiries refresh one after another, and each of them still performs its own request.
        val body = JSONObject().toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request: Request = Request.Builder()
            .url(SpeechUrl.businessApiUrl + "channel/token")
            .addHeader("Authorization", "Bearer " + SpeechManager.getBusinessToken())
            .addHeader("source", SpeechUrl.projectType.sourceToServer)
            .post(body)
            .build()

        // A fresh client is built on every refresh, so this call never passes through this
        // interceptor. callTimeout limits the whole call to 10 seconds, after which execute
        // throws.
        val client = OkHttpClient.Builder()
            .callTimeout(10, TimeUnit.SECONDS)
            .apply {
                if (LogUtil.isLogEnabled()) {
                    addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                }
            }
            .build()

        val response: Response = client.newCall(request).execute()
        // use closes the response on every return path below.
        response.use {
            if(response.code == 401){ // business token失效
                LogUtil.e(TAG,"获取Captain token失败，Business token失效")
                return ""
            }
            if (response.isSuccessful && response.body != null) {
                val responseBody = response.body!!
                val data = responseBody.string()

                val typeToken = object : a_2<BaseResponse<GetTokenRes>>() {}.type
                val resp = i_2().e<BaseResponse<GetTokenRes>>(data, typeToken)
                // Returns data.token from the parsed body. If that token is empty,
                // getNewCaptainToken does not store it.
                return resp.data.token
            } else {
                return ""
            }
        }
    }
}
