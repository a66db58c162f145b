/*
 * Builds the CommApiService implementation from whichever Retrofit instance the caller passes in.
 */
package com.rendania.upup.comm.di

import com.rendania.upup.comm.net.CommApiService
import retrofit2.Retrofit

class DICommApiServiceModule {

    fun provideCommApiService(retrofit: Retrofit): CommApiService {
        return retrofit.create(CommApiService::class.java)
    }
}
