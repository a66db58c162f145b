/*
 * Builds the HomeApiService client from the injected Retrofit instance.
 */
package com.rendania.module_home.di

import com.rendania.module_home.net.HomeApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
class DIHomeApiServiceModule{

    /**
     * Hilt keeps this in the app-wide singleton component, so every injection point shares one
     * generated client.
     */
    @Singleton
    @Provides
    fun provideHomeApiService(retrofit: Retrofit):HomeApiService {
        // Retrofit builds the implementation from the annotations declared on HomeApiService.
        return retrofit.create(HomeApiService::class.java)
    }

}
