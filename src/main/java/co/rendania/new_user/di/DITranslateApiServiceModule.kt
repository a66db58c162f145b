/*
 * Builds the TranslateApiService implementation by handing its interface to the Retrofit instance
 * passed in.
 */
package co.rendania.new_user.di

import co.rendania.new_user.net.TranslateApiService
import retrofit2.Retrofit

class DITranslateApiServiceModule {
     fun provideCommApiService(retrofit: Retrofit): TranslateApiService {
        return retrofit.create(TranslateApiService::class.java)
    }
}
