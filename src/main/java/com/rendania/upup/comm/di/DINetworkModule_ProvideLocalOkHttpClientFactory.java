/*
 * Dagger factory for an OkHttpClient that takes no dependencies: get and the static method both
 * call the module's provideLocalOkHttpClient and reject a null result.
 */
package com.rendania.upup.comm.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

public final class DINetworkModule_ProvideLocalOkHttpClientFactory implements Factory {
  private final DINetworkModule module;

  public DINetworkModule_ProvideLocalOkHttpClientFactory(DINetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideLocalOkHttpClient(module);
  }

  public static DINetworkModule_ProvideLocalOkHttpClientFactory create(DINetworkModule module) {
    return new DINetworkModule_ProvideLocalOkHttpClientFactory(module);
  }

  public static OkHttpClient provideLocalOkHttpClient(DINetworkModule instance) {
    OkHttpClient client = instance.provideLocalOkHttpClient();
    // Throws NullPointerException, naming a @Provides method, if the module returned null, instead
    // of injecting null.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
