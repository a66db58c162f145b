/*
 * Turns a supplied Retrofit instance into the custom translation API service, so its calls share
 * that instance's base URL and converters.
 */
package co.rendania.custom_translation.di

import co.rendania.custom_translation.net.CustomTranslationApiService
import retrofit2.Retrofit

class DICustomTranslationApiServiceModule {
    /**
     * 提供自定义翻译词库词条API服务
     */
    fun provideCommApiService(retrofit: Retrofit): CustomTranslationApiService {
        return retrofit.create(CustomTranslationApiService::class.java)
    }
}
