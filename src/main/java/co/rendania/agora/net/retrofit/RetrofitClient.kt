/*
 * Holds one process-wide Retrofit that turns ApiService calls into OkHttp requests against
 * SpeechUrl.captainTokenUrl, with Gson for JSON. Both objects are built lazily on first access to
 * instance.
 */
package co.rendania.agora.net.retrofit

import co.rendania.agora.common.constant.SpeechUrl
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.net.interceptor.LCTokenInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private val okHttpClient by lazy {
        createOkHttpClient()
    }

    private fun createOkHttpClient(): OkHttpClient {
        // Interceptors run in the order they are added, so the logger sees each request after
        // LCTokenInterceptor has changed it. callTimeout caps the whole call, from connect through
        // reading the body, at 10 seconds.
        val builder = OkHttpClient.Builder()
            .addInterceptor(LCTokenInterceptor())
            .callTimeout(10, TimeUnit.SECONDS)

        if (LogUtil.isLogEnabled()) {
            builder.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }

        return builder.build()
    }

    private fun createRetrofit(): Retrofit {
        // Retrofit throws here if the base URL's path does not end with "/".
        return Retrofit.Builder()
            .baseUrl(SpeechUrl.captainTokenUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val instance: Retrofit by lazy { createRetrofit() }
}
