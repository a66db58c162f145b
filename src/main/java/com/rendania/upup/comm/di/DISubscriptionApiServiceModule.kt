/*
 * Supplies the SubscriptionApiService that SubscriptionRepository calls, built by the given
 * Retrofit instance.
 */
package com.rendania.upup.comm.di

import com.rendania.upup.comm.net.SubscriptionApiService
import retrofit2.Retrofit

class DISubscriptionApiServiceModule {

    fun provideSubscriptionApiService(retrofit: Retrofit): SubscriptionApiService {
        // Retrofit implements the interface, so calls use that instance's base URL and converters.
        return retrofit.create(SubscriptionApiService::class.java)
    }
}
