/*
 * Creates the TranslateW4ApiService client by having the given Retrofit instance implement that
 * interface.
 */
package co.rendania.w4.di

import co.rendania.w4.net.TranslateW4ApiService
import retrofit2.Retrofit

class DIW4ApiServiceModule {

    fun provideCommApiService(retrofit: Retrofit): TranslateW4ApiService {
        return retrofit.create(TranslateW4ApiService::class.java)
    }
}
