package com.rendania.upup.comm.di;

import provider.ObjectProvider;

import com.rendania.upup.comm.net.SubscriptionApiService;

import util.NavBarUtils;

import retrofit2.Retrofit;

import callback.AttemptResultCallback;

/**
 * Each get call asks the module again for a SubscriptionApiService, built on a Retrofit from the
 * provider; nothing is cached.
 */
public final class DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory implements AttemptResultCallback {
  private final DISubscriptionApiServiceModule module;

  private final ObjectProvider retrofitProvider;

  public DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory(
      DISubscriptionApiServiceModule module, ObjectProvider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionApiService get() {
    // The provider must yield a Retrofit, or this cast fails.
    return provideSubscriptionApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory create(
      DISubscriptionApiServiceModule module, ObjectProvider retrofitProvider) {
    return new DISubscriptionApiServiceModule_ProvideSubscriptionApiServiceFactory(module, retrofitProvider);
  }

  public static SubscriptionApiService provideSubscriptionApiService(
      DISubscriptionApiServiceModule instance, Retrofit retrofit) {
    SubscriptionApiService service = instance.provideSubscriptionApiService(retrofit);
    // The module's result is checked against null before return.
    NavBarUtils.checkNotNull(service);
    return service;
  }
}
