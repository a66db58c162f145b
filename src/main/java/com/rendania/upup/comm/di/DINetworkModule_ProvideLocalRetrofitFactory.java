/*
 * Dagger factory for a Retrofit built from an OkHttpClient. Each get call pulls a client from the
 * held provider, casts it and hands it to the module's provideLocalRetrofit, whose result must be
 * non-null.
 */
package com.rendania.upup.comm.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class DINetworkModule_ProvideLocalRetrofitFactory implements Factory {
  private final DINetworkModule module;

  private final Provider okHttpClientProvider;

  public DINetworkModule_ProvideLocalRetrofitFactory(DINetworkModule module,
      Provider okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is fetched on every call, so whether successive calls share one client depends on
    // how the provider is scoped.
    return provideLocalRetrofit(module, (OkHttpClient) okHttpClientProvider.get());
  }

  public static DINetworkModule_ProvideLocalRetrofitFactory create(DINetworkModule module,
      Provider okHttpClientProvider) {
    return new DINetworkModule_ProvideLocalRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideLocalRetrofit(DINetworkModule instance, OkHttpClient okHttpClient) {
    Retrofit retrofit = instance.provideLocalRetrofit(okHttpClient);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
