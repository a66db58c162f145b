/*
 * Hilt module that builds LoginApiService from the shared Retrofit instance for each ViewModel.
 */
package com.rendania.module_login.di

import com.rendania.module_login.net.LoginApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import retrofit2.Retrofit

@Module
@InstallIn(ViewModelComponent::class)
class DILoginApiServiceModule {

    /**
     * ViewModelScoped gives one service instance per ViewModel, reused by all of that ViewModel's
     * injections.
     */
    @Provides
    @ViewModelScoped
    fun provideCommApiService(retrofit: Retrofit): LoginApiService =
        retrofit.create(LoginApiService::class.java)
}
