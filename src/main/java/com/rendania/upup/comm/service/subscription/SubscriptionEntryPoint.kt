/*
 * Hilt entry point that lets code outside injection, such as the order sync object, fetch the
 * singleton SubscriptionApiService.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.comm.net.SubscriptionApiService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SubscriptionEntryPoint {
    fun subscriptionApiService(): SubscriptionApiService
}
