/*
 * Builds the MineApiService client by asking the given Retrofit instance to implement that
 * interface.
 */
package com.rendania.module_mine.di

import com.rendania.module_mine.net.MineApiService

import retrofit2.Retrofit

class DIMineApiServiceModule{
    fun provideCommApiService(retrofit: Retrofit): MineApiService {
        return retrofit.create(MineApiService::class.java)
    }
}
