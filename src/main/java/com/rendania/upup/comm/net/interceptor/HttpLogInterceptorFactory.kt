/*
 * Builds an OkHttp interceptor that wraps one HttpLoggingInterceptor and reads the IS_DEBUG_STATUS
 * flag again on each request, logging full bodies only while the flag is set.
 */
package com.rendania.upup.comm.net.interceptor

import com.rendania.upup.base.utils.SpUtils
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object HttpLogInterceptorFactory {
    fun create(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // keep bearer tokens out of the HTTP log
        loggingInterceptor.redactHeader("Authorization")
        return Interceptor { chain ->
            loggingInterceptor.level = if (isHttpLogEnabled()) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
            loggingInterceptor.intercept(chain)
        }
    }

    fun isHttpLogEnabled(): Boolean = SpUtils.getBoolean("IS_DEBUG_STATUS", false)
}
