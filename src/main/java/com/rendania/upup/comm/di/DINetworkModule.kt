/*
 * Works out server addresses from stored preferences, with built-in defaults, and builds the
 * OkHttp client and Retrofit instance for the main API. Every URL getter reads SpUtils on each
 * access, so a changed preference takes effect on the next read. The Retrofit instance captures
 * baseUrl only once, when it is built. provideLocalRetrofit takes any OkHttpClient, such as the
 * one from provideLocalOkHttpClient.
 */
package com.rendania.upup.comm.di

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.net.interceptor.HandleErrorInterceptor
import com.rendania.upup.comm.net.interceptor.TokenInterceptor
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class DINetworkModule {

    companion object {
        val baseUrl: String
            get() {
                return SpUtils.getString("BASE_URL", "https://internal-api.example:30013/markov/")
            }

        val lingCastBusinessUrl: String
            get() {
                var baseUrl = SpUtils.getString("BASE_URL_LINGCAST", "https://api-global.example")
                return when {
                    // A stored value containing "分割" holds two hosts: the part after it is used
                    // here, and the part before it serves lingCastCaptainUrl. For example, "A分割B"
                    // gives "B/app/".
                    baseUrl.contains("分割") -> {
                        return baseUrl.split("分割")[1] + "/app/"
                    }

                    // Only these two exact addresses get the explicit port 24724. Any other value
                    // is used as stored, with "/app/" appended.
                    baseUrl == "http://203.0.113.1" || baseUrl == "http://203.0.113.2" -> {
                        "$baseUrl:24724/app/"
                    }

                    else -> {
                        "$baseUrl/app/"
                    }
                }
            }

        /**
         * The room service's app id, as it last handed it out with a room (SP RTC_APP_ID); empty
         * before the first room.
         */
        val lingCastAppId: String
            get() = SpUtils.getString("RTC_APP_ID", "")

        val lingCastCaptainUrl: String
            get() {
                var baseUrl = SpUtils.getString("BASE_URL_LINGCAST", "https://api-global.example")
                return when {
                    baseUrl.contains("分割") -> {
                        // For example, "A分割B" yields "A", with no path appended.
                        return baseUrl.split("分割")[0]
                    }

                    // The same two addresses get port 9171 here. Other values come back unchanged,
                    // with no path added.
                    baseUrl == "http://203.0.113.1" || baseUrl == "http://203.0.113.2" -> {
                        "$baseUrl:9171/"
                    }

                    else -> {
                        baseUrl
                    }
                }
            }

        /** The web pages of the me tab's banner cards; callers append the user's imId or language. */
        fun getExperienceResearchUrl(): String = SpUtils.getString("URL_EXPERIENCE_RESEARCH", "https://www.vendor.example/research?imId=")

        fun getOpenFacebookUrl(): String = SpUtils.getString("URL_FACEBOOK_GROUP", "https://www.vendor.example/facebook-group?lang=")

        fun getUserRecruitmentUrl(): String = SpUtils.getString("URL_USER_RECRUITMENT", "https://www.vendor.example/recruitment?lang=")
    }

    // Local request
    fun provideLocalOkHttpClient(): OkHttpClient {
        // At level NONE this interceptor records nothing, even though it stays in the chain.
        val logging = HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.NONE)
        }

        // Interceptors run in the order added, so each later one sees the request as changed by
        // the earlier ones, and responses pass back through them in reverse. Connect and read time
        // out after 10 seconds; the write timeout stays at OkHttp's default.
        return OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .addInterceptor(logging)
            .addInterceptor(HandleErrorInterceptor())
            .addInterceptor(
                ChuckerInterceptor(context = BaseApp.context())
            )
            .connectTimeout(10000L, TimeUnit.MILLISECONDS)
            .readTimeout(10000L, TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(true)
            .build()


    }

    /**
     * baseUrl is read once here. Retrofit rejects a base URL whose path does not end in "/", and
     * the default value does end in "/".
     */
    fun provideLocalRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }


}
