/*
 * Dagger factory that yields a CommApiService by asking a provider for a Retrofit and passing it
 * to the module's provideCommApiService. create builds the factory, get does the work on each
 * call, and the static provideCommApiService can be called directly with a ready Retrofit.
 */
package com.rendania.upup.comm.di;

import javax.inject.Provider;

import com.rendania.upup.comm.net.CommApiService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class DICommApiServiceModule_ProvideCommApiServiceFactory implements Factory {
  private final DICommApiServiceModule module;

  private final Provider retrofitProvider;

  public DICommApiServiceModule_ProvideCommApiServiceFactory(DICommApiServiceModule module,
      Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommApiService get() {
    // The raw Provider result is cast to Retrofit here, so a provider of another type fails with
    // ClassCastException.
    return provideCommApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static DICommApiServiceModule_ProvideCommApiServiceFactory create(
      DICommApiServiceModule module, Provider retrofitProvider) {
    return new DICommApiServiceModule_ProvideCommApiServiceFactory(module, retrofitProvider);
  }

  public static CommApiService provideCommApiService(DICommApiServiceModule instance,
      Retrofit retrofit) {
    CommApiService service = instance.provideCommApiService(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
