package com.rendania.upup.comm.di;

import provider.ObjectProvider;

import com.rendania.upup.comm.net.CommApiService;

import util.NavBarUtils;

import retrofit2.Retrofit;

import callback.AttemptResultCallback;

/**
 * Nothing is cached: each get call asks the module again, with a Retrofit from the provider.
 */
public final class DICommApiServiceModule_ProvideCommApiServiceFactory implements AttemptResultCallback {
  private final DICommApiServiceModule module;

  private final ObjectProvider retrofitProvider;

  public DICommApiServiceModule_ProvideCommApiServiceFactory(DICommApiServiceModule module,
      ObjectProvider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommApiService get() {
    // A non-Retrofit from the provider fails this cast.
    return provideCommApiService(module, (Retrofit) retrofitProvider.get());
  }

  public static DICommApiServiceModule_ProvideCommApiServiceFactory create(
      DICommApiServiceModule module, ObjectProvider retrofitProvider) {
    return new DICommApiServiceModule_ProvideCommApiServiceFactory(module, retrofitProvider);
  }

  public static CommApiService provideCommApiService(DICommApiServiceModule instance,
      Retrofit retrofit) {
    CommApiService service = instance.provideCommApiService(retrofit);
    // The module's result is checked against null before it is returned.
    NavBarUtils.checkNotNull(service);
    return service;
  }
}
