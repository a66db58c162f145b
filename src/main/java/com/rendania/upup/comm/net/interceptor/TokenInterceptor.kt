/*
 * Adds Authorization, Platform-Type and App-Version headers to each outgoing request. The bearer
 * value is the refresh token for URLs ending in /user/refresh and the access token otherwise.
 */
package com.rendania.upup.comm.net.interceptor

import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.comm.net.helper.TokenManager
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit

internal class TokenInterceptor : Interceptor {
    val TAG = "TokenInterceptor"
    
    lateinit var retrofit: Retrofit
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val authString = when {
            // This case is checked first, so with no access token stored the header is empty even
            // on the refresh call.
            TokenManager.accessToken.isEmpty() -> ""
            chain.request().url.toString().endsWith("/user/refresh") -> {
                "Bearer ${TokenManager.refreshToken}"
            }

            else -> {
                "Bearer ${TokenManager.accessToken}"
            }
        }
        return chain.proceed(
            originRequest.newBuilder()
                .addHeader("Authorization", authString)
                .addHeader("Platform-Type", "0")
                .addHeader("App-Version", AppUtils.getAppVersionName())
                .build()
        )
    }
}
