package com.rendania.upup.comm.di;

import provider.ObjectProvider;

import util.NavBarUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import callback.AttemptResultCallback;

/**
 * Each get call asks the module again for the local Retrofit, built on a client taken from the
 * provider.
 */
public final class DINetworkModule_ProvideLocalRetrofitFactory implements AttemptResultCallback {
  private final DINetworkModule module;

  private final ObjectProvider okHttpClientProvider;

  public DINetworkModule_ProvideLocalRetrofitFactory(DINetworkModule module,
      ObjectProvider okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The provider must yield an OkHttpClient, or this cast fails.
    return provideLocalRetrofit(module, (OkHttpClient) okHttpClientProvider.get());
  }

  public static DINetworkModule_ProvideLocalRetrofitFactory create(DINetworkModule module,
      ObjectProvider okHttpClientProvider) {
    return new DINetworkModule_ProvideLocalRetrofitFactory(module, okHttpClientProvider);
  }

  public static Retrofit provideLocalRetrofit(DINetworkModule instance, OkHttpClient okHttpClient) {
    Retrofit retrofit = instance.provideLocalRetrofit(okHttpClient);
    // Checked against null before return.
    NavBarUtils.checkNotNull(retrofit);
    return retrofit;
  }
}
