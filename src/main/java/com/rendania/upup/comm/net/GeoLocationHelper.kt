/*
 * Serves geolocation lookups through its own Retrofit client aimed at ip-api.com, built once on
 * first use and separate from any other API client.
 */
package com.rendania.upup.comm.net

import com.rendania.upup.comm.bean.GeoLocation
import com.rendania.upup.comm.net.interceptor.HttpLogInterceptorFactory

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit

object GeoLocationHelper {

    /**
     * lazy is synchronized by default, so concurrent first calls still build one instance.
     */
    private val api: CommApiService by lazy {
        createApi()
    }

    private fun createApi(): CommApiService {
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HttpLogInterceptorFactory.create())
            .build()
        // Retrofit requires a base URL, though the absolute URL on getGeoLocation overrides it
        // anyway.
        return Retrofit.Builder()
            .baseUrl("http://ip-api.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(CommApiService::class.java)
    }

    suspend fun getGeoLocation(): GeoLocation {
        return api.getGeoLocation()
    }

}
