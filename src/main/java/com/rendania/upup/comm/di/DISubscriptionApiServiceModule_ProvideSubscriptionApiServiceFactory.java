/*
 * Dagger factory for a SubscriptionApiService: create stores the module and a Retrofit provider,
 * get fetches a Retrofit on every call and passes it to the module's
 * provideSubscriptionApiService, and the static overload lets callers pass a Retrofit without a
 * provider.
 */
package com.rendania.upup.comm.di;

import javax.inject.Provider;

import com.rendania.upup.comm.net.SubscriptionApiService;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory implements Factory {
  private final DISubscriptionApiServiceModule module;

  private final Provider retrofitProvider;

  public DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory(
      DISubscriptionApiServiceModule module, Provider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApiService get() {
    // A raw Provider is used, so the cast to Retrofit is unchecked at compile time and fails at
    // run time if the provider yields another type.
    return provideSubscriptionApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory create(
      DISubscriptionApiServiceModule module, Provider retrofitProvider) {
    return new DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory(module, retrofitProvider);
  }

  public static SubscriptionApiService provideSubscriptionApiService(
      DISubscriptionApiServiceModule instance, Retrofit retrofit) {
    SubscriptionApiService service = instance.provideSubscriptionApiService(retrofit);
    // A null service from the module is turned into a NullPointerException here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
